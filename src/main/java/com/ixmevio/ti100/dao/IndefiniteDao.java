/*
 * Loads a single Indefinite row by ID from the database handle that DatabaseManager.getDatabase
 * returns. It copies the Explain, Name and Description columns onto the model.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Indefinite;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class IndefiniteDao {

	private SQLiteDatabase database;

	public IndefiniteDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row has this ID. The ID is set from the argument, and if several rows
	 * matched, the last one read would win.
	 */
	public final Indefinite findById(int id) {
		Indefinite indefinite = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = database.query("Indefinite", null, selection, null,
				null, null, null);
		
		while (cursor.moveToNext()) {
			indefinite = new Indefinite();
			
			String explain = cursor.getString(cursor.getColumnIndex("Explain"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String description = cursor.getString(cursor.getColumnIndex("Description"));
			
			indefinite.setExplain(explain);
			indefinite.setId(id);
			indefinite.setName(name);
			indefinite.setDescription(description);
		}
		cursor.close();
		return indefinite;
	}
}
