/*
 * Reads one row from the Pattern table of the course database that DatabaseManager provides, and
 * copies its ID, Name and PatternType columns onto a Pattern object.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Pattern;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class PatternDao {
	private SQLiteDatabase database;

	public PatternDao(Context context) {
		this.database = DatabaseManager.getDatabase(context);
	}

	/**
	 * 根据ID查找Pattern
	 * 
	 * @param id
	 */
	public Pattern getPatternById(int id) {
		Pattern pattern = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = database.query("Pattern", null, selection,
				null, null, null, null);
		// Each matching row replaces the previous object, so the last row read is returned. When
		// no row has the ID, the result is null.
		while (cursor.moveToNext()) {
			pattern = new Pattern();
			int patternId = cursor.getInt(cursor.getColumnIndex("ID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));

			pattern.setId(patternId);
			pattern.setName(name);
			pattern.setPatternType(patternType);

		}
		cursor.close();
		return pattern;
	}

}
