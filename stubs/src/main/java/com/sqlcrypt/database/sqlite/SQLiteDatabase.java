/*
 * Stand-in for the encrypted-SQLite library's SQLiteDatabase, which no registry serves. The SQL
 * work is handed on to android.database.sqlite; the file is not encrypted. A key set with
 * resetPassword is kept in the file as a digest: a keyed file then opens only with that key and
 * otherwise fails as a wrong key does in the real library; a file never keyed opens with any password.
 */
package com.sqlcrypt.database.sqlite;

import android.database.sqlite.SQLiteException;

import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;

import java.security.MessageDigest;

public class SQLiteDatabase {
	public interface CursorFactory {
	}

	private static final String KEY_TABLE = "sqlcrypt_key";
	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags);
		String stored = null;
		android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { KEY_TABLE });
		boolean keyed = c.moveToNext();
		c.close();
		if (keyed) {
			c = db.rawQuery("SELECT digest FROM " + KEY_TABLE, null);
			stored = c.moveToNext() ? c.getString(0) : null;
			c.close();
		}
		if (stored != null && !stored.equals(digest(password))) {
			db.close();
			throw new SQLiteException("file is encrypted or is not a database");
		}
		return new SQLiteDatabase(db);
	}

	public void resetPassword(String password) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + KEY_TABLE + " (digest TEXT)");
		db.delete(KEY_TABLE, null, null);
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("digest", digest(password));
		db.insert(KEY_TABLE, null, values);
	}

	private static String digest(String password) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isOpen() {
		return db.isOpen();
	}

	public void close() {
		db.close();
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return new Cursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		return new Cursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return new Cursor(db.rawQuery(sql, selectionArgs));
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values.values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values.values, whereClause, whereArgs);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}
}
