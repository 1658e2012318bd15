/*
 * Reads a single Combine row by ID from the DatabaseManager database and copies its option count,
 * name and explanation into a Combine object.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Combine;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class CombineDao {
	private SQLiteDatabase db;

	public CombineDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row matches. With several matches, the last row read is kept. The id on
	 * the result comes from the argument.
	 */
	public Combine findById(int id) {
		Combine combine = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("Combine", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			combine = new Combine();
			int optionNumber = cursor.getInt(cursor.getColumnIndex("OptionNumber"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String explain = cursor.getString(cursor.getColumnIndex("Explain"));
			combine.setExplain(explain);
			combine.setId(id);
			combine.setName(name);
			combine.setOptionNumber(optionNumber);
		}
		cursor.close();
		return combine;
	}

}
