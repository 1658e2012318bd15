/*
 * Lazily opens android_package.db in the app's files directory with a fixed password, and reuses
 * the same handle while it stays open.
 */
package com.ixmevio.ti100.database;

import android.content.Context;

import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class PackageDatabase {
	// 默认密码
	public static String password = "YOUR_DATABASE_PASSWORD";

	public static SQLiteDatabase database;

	public static SQLiteDatabase getDatabase(final Context context) {
		SQLiteDatabase db = null;
		try {
			if (database != null && database.isOpen()) {
				db = database;
			} else {
				File f = new File(context.getFilesDir(),
						"android_package.db");
				// A missing or empty file is not opened. db then gets the field's old value, which
				// is null unless an earlier handle was closed.
				if (f.exists() && f.length() > 0) {
					database = SQLiteDatabase.openDatabase(f.getPath(),
							password, null, 16);
				}
				db = database;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return db;
	}

}
