/*
 * Keeps one static handle to the current course's encrypted database and reopens it when it is
 * missing or closed. The file name comes from the course record for the course ID stored in
 * AppPrefs, and the device key serves as the password.
 */
package com.ixmevio.ti100.database;

import android.content.Context;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.network.ServerRequests;
import com.ixmevio.ti100.network.StringUtils;
import com.ixmevio.ti100.repository.RecordRepository;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class DatabaseManager {
	public static SQLiteDatabase database;

	public static SQLiteDatabase getDatabase(final Context context) {
		if (database == null || !database.isOpen()) {
			database = openDatabase(context);
		}
		return database;
	}

	public static SQLiteDatabase openDatabase(final Context context) {
		// close database if already set
		if (database != null) {
			database.close();
			database = null;
		}

		// get database name from course
		RecordRepository recordRepository = new RecordRepository(context);
		int courseId = AppPrefs.getCourseId(context);
		CourseRecord course = recordRepository.getCourseRecord(courseId);
		if (course != null) {
			String databaseName = course.getDatabase();
			if (!StringUtils.isEmpty(databaseName)) {
				File f = new File(ServerRequests.getDatabasePath(),
						databaseName);
				try {
					database = SQLiteDatabase.openDatabase(f.getPath(),
							AppPrefs.getDeviceKey(context), null, 16);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return database;
	}
}
