/*
 * Stand-in for the encrypted-SQLite library's Cursor: the members the app calls, handed on to
 * an android.database.Cursor.
 */
package com.sqlcrypt.database;

public class Cursor {
	private final android.database.Cursor cursor;

	public Cursor(android.database.Cursor cursor) {
		this.cursor = cursor;
	}

	public boolean moveToNext() {
		return cursor.moveToNext();
	}

	public int getColumnIndex(String columnName) {
		return cursor.getColumnIndex(columnName);
	}

	public int getInt(int column) {
		return cursor.getInt(column);
	}

	public String getString(int column) {
		return cursor.getString(column);
	}

	public float getFloat(int column) {
		return cursor.getFloat(column);
	}

	public void close() {
		cursor.close();
	}
}
