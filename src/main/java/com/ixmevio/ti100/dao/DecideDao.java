/*
 * Fetches one Decide row by ID from the DatabaseManager database and fills a Decide with its
 * score, name, explanation and answer.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Decide;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class DecideDao {
	private SQLiteDatabase db;

	public DecideDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when nothing matches. If more rows matched, the last one read would be
	 * returned. The id set on the result is the argument.
	 */
	public Decide findById(int id) {
		Decide item = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("Decide", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			item = new Decide();
			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String explain = cursor.getString(cursor.getColumnIndex("Explain"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));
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
