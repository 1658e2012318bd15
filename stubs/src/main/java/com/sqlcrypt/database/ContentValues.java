/*
 * Stand-in for the encrypted-SQLite library's ContentValues, which no registry serves: it holds
 * the values for android.database.sqlite. Booleans are stored as 1/0.
 */
package com.sqlcrypt.database;

public class ContentValues {
	public final android.content.ContentValues values = new android.content.ContentValues();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, Integer value) {
		values.put(key, value);
	}

	public void put(String key, Long value) {
		values.put(key, value);
	}

	public void put(String key, Float value) {
		values.put(key, value);
	}

	public void put(String key, Boolean value) {
		values.put(key, value ? 1 : 0);
	}
}
