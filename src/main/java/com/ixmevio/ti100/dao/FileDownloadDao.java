/*
 * Tracks download details per course in the FileDownload table of the PackageDatabase database:
 * file name, URL, zip name, size, creation date and a downloaded flag. findByCourseId maps a row
 * onto a DownloadInfo, insert adds a row, and update rewrites the rows matched by CourseID.
 * Nothing here chooses between insert and update; a null from findByCourseId shows that no row
 * exists for the course yet.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.DownloadInfo;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class FileDownloadDao {
	private SQLiteDatabase db;

	public FileDownloadDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns null when the course has no row, and with several rows the last one read wins.
	 * IsDownload is read as an integer, and only a stored 1 becomes true; 0 or any other value
	 * becomes false.
	 */
	public DownloadInfo findByCourseId(int courseId) {
		DownloadInfo downloadInfo = null;
		String selection = "CourseID=" + String.valueOf(courseId);
		Cursor cursor = db.query("FileDownload", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			downloadInfo = new DownloadInfo();
			int fileSize = cursor.getInt(cursor.getColumnIndex("FileSize"));
			boolean isDownload = cursor.getInt(cursor.getColumnIndex("IsDownload")) == 1;
			String fileName = cursor.getString(cursor.getColumnIndex("FileName"));
			String fileURL = cursor.getString(cursor.getColumnIndex("FileURL"));
			String fileZipName = cursor.getString(cursor.getColumnIndex("FileZipName"));
			String createdate = cursor.getString(cursor.getColumnIndex("Createdate"));
			downloadInfo.setCourseId(courseId);
			downloadInfo.setFileName(fileName);
			downloadInfo.setFileUrl(fileURL);
			downloadInfo.setFileSize(fileSize);
			downloadInfo.setFileZipName(fileZipName);
			downloadInfo.setCreatedate(createdate);
			downloadInfo.setDownload(isDownload);
		}
		cursor.close();
		return downloadInfo;
	}

	/**
	 * IsDownload is put as a boolean into the column that findByCourseId compares against 1.
	 */
	public void insert(DownloadInfo downloadInfo) {
		ContentValues values = new ContentValues();
		values.put("CourseID", downloadInfo.getCourseId());
		values.put("IsDownload", downloadInfo.isDownload());
		values.put("FileName", downloadInfo.getFileName());
		values.put("FileURL", downloadInfo.getFileUrl());
		values.put("FileZipName", downloadInfo.getFileZipName());
		values.put("FileSize", downloadInfo.getFileSize());
		values.put("Createdate", downloadInfo.getCreatedate());
		db.insert("FileDownload", null, values);
	}

	/**
	 * Matches rows on CourseID, which is also written back unchanged, so this call cannot move a
	 * record to another course. If no row exists for the course, nothing is written.
	 */
	public void update(DownloadInfo downloadInfo) {
		ContentValues values = new ContentValues();
		values.put("CourseID", downloadInfo.getCourseId());
		values.put("IsDownload", downloadInfo.isDownload());
		values.put("FileName", downloadInfo.getFileName());
		values.put("FileURL", downloadInfo.getFileUrl());
		values.put("FileZipName", downloadInfo.getFileZipName());
		values.put("FileSize", downloadInfo.getFileSize());
		values.put("Createdate", downloadInfo.getCreatedate());
		db.update("FileDownload", values, "CourseID=?", 
				new String[] { String.valueOf(downloadInfo.getCourseId()) });
	}

}
