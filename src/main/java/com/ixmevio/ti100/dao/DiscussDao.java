/*
 * Maps a single row, looked up by ID in the DatabaseManager database, onto a Discuss object
 * carrying its name, explanation, answer and score.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Discuss;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

/**
 * Reads discussion questions from the Discuss table.
 */
public final class DiscussDao {
	private SQLiteDatabase db;

	public DiscussDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row has this ID. The loop keeps only the last row read, and the id on
	 * the result comes from the argument rather than the column.
	 */
	public Discuss findById(int id) {
		Discuss item = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("Discuss", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			item = new Discuss();
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String explain = cursor.getString(cursor.getColumnIndex("Explain"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));
			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			item.setAnswer(answer);
			item.setExplain(explain);
			item.setId(id);
			item.setName(name);
			item.setScore(score);
		}
		cursor.close();
		return item;
	}

}
