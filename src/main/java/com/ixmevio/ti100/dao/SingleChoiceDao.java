/*
 * Loads one single-choice question by ID from the DatabaseManager database and copies its answer,
 * ID, explanation, name and score into a SingleChoice.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.SingleChoice;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class SingleChoiceDao {
	private SQLiteDatabase db;

	public SingleChoiceDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row matches, and with several rows the last one read is kept. Unlike
	 * the sibling lookups by ID, this one reads the ID back from the column.
	 */
	public SingleChoice findById(int id) {
		SingleChoice singleChoice = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("singleChoice", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			singleChoice = new SingleChoice();
			singleChoice.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
			singleChoice.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			singleChoice.setExplain(cursor.getString(cursor.getColumnIndex("Explain")));
			singleChoice.setName(cursor.getString(cursor.getColumnIndex("Name")));
			singleChoice.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
		}
		cursor.close();
		return singleChoice;
	}

}
