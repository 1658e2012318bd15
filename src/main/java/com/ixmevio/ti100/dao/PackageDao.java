/*
 * Keeps one CourseRecord per course in the Package table of the database that
 * PackageDatabase.getDatabase returns. The record holds the course's version, cloud version,
 * registration state and codes, exam and expiry dates, and a database name. Reads, updates and
 * deletes are keyed by CourseID. insert does not check for an existing row, so looking one up with
 * findByCourseId before choosing insert or update keeps a single row per course. Both readers map
 * the same columns the same way.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.CourseRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PackageDao {
	private SQLiteDatabase database;

	public PackageDao(Context context) {
		database = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns null when the course has no row. If duplicates exist, the last row read is returned,
	 * with CourseID taken from the argument.
	 */
	public final CourseRecord findByCourseId(int courseId) {
		CourseRecord courseRecord = null;
		String selection = "CourseID=" + String.valueOf(courseId);
		Cursor cursor =database.query("Package", null, selection, null, null, null, null);
		while(cursor.moveToNext()){
			courseRecord= new CourseRecord();
			int version = cursor.getInt(cursor.getColumnIndex("Version"));
			// The stored integer counts as registered only when it equals 1. Any other value, such
			// as 0 or 2, reads as false.
			boolean isRegister = cursor.getInt(cursor.getColumnIndex("IsRegister"))==1;

			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String examdate = cursor.getString(cursor.getColumnIndex("Examdate"));
			// This local is named database and hides the field for the rest of the loop body. A
			// query added inside the loop would need this.database.
			String database = cursor.getString(cursor.getColumnIndex("Database"));
			String machineCode = cursor.getString(cursor
					.getColumnIndex("MachineCode"));
			String regcode = cursor.getString(cursor.getColumnIndex("Regcode"));
			int cloudVersion = cursor.getInt(cursor
					.getColumnIndex("CloudVersion"));
			String  expiredate = cursor
					.getString(cursor.getColumnIndex("Expiredate"));
			courseRecord.setCourseId(courseId);
			courseRecord.setExamdate(examdate);
			courseRecord.setName(name);
			courseRecord.setDatabase(database);
			courseRecord.setExamdate(examdate);
			courseRecord.setMachineCode(machineCode);
			courseRecord.setRegcode(regcode);
			courseRecord.setRegister(isRegister);
			courseRecord.setVersion(version);
			courseRecord.setCloudVersion(cloudVersion);
			courseRecord.setExpiredate(expiredate);
		}
		cursor.close();
		return courseRecord;

	}

	/**
	 * Returns every course, sorted by CourseID ascending through the order-by argument, or an
	 * empty list when the table is empty.
	 */
	public final List listAll() {
		List list = new ArrayList();
		Cursor cursor=database.query("Package", null, null, null, null, null, "CourseID");	
		while(cursor.moveToNext()){
			CourseRecord courseRecord= new CourseRecord();
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			int version = cursor.getInt(cursor.getColumnIndex("Version"));
			boolean isRegister = cursor.getInt(cursor.getColumnIndex("IsRegister"))==1;

			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String examdate = cursor.getString(cursor.getColumnIndex("Examdate"));
			String database = cursor.getString(cursor.getColumnIndex("Database"));
			String machineCode = cursor.getString(cursor
					.getColumnIndex("MachineCode"));
			String regcode = cursor.getString(cursor.getColumnIndex("Regcode"));
			int cloudVersion = cursor.getInt(cursor
					.getColumnIndex("CloudVersion"));
			String  expiredate = cursor
					.getString(cursor.getColumnIndex("Expiredate"));
			courseRecord.setCourseId(courseId);
			courseRecord.setExamdate(examdate);
			courseRecord.setName(name);
			courseRecord.setDatabase(database);
			courseRecord.setExamdate(examdate);
			courseRecord.setMachineCode(machineCode);
			courseRecord.setRegcode(regcode);
			courseRecord.setRegister(isRegister);
			courseRecord.setVersion(version);
			courseRecord.setCloudVersion(cloudVersion);
			courseRecord.setExpiredate(expiredate);
			
			list.add(courseRecord);
		}
		cursor.close();
		return list;
	}

	/**
	 * Writes eleven columns as a new row, including Regdate, which neither reader maps back. The
	 * registration flag is passed as a boolean, and the readers expect it to come back as 1 for
	 * true.
	 */
	public final void insert(CourseRecord courseRecord) {
		ContentValues values = new ContentValues();  
		values.put("Version", courseRecord.getVersion());
		values.put("IsRegister", courseRecord.isRegister());
		values.put("Name", courseRecord.getName());
		values.put("Examdate", courseRecord.getExamdate());
		values.put("Database", courseRecord.getDatabase());
		values.put("MachineCode", courseRecord.getMachineCode());
		values.put("Regcode", courseRecord.getRegcode());
		values.put("CourseID", courseRecord.getCourseId());
		values.put("CloudVersion", courseRecord.getCloudVersion());
		values.put("Regdate", courseRecord.getRegdate());
		values.put("Expiredate", courseRecord.getExpiredate());
		database.insert("Package", null, values);

	}

	/**
	 * Removes the course's Package row or rows. A course with no row is left as it is.
	 */
	public final void deleteByCourseId(int courseId) {
		String where = "CourseID=?";
		database.delete("Package", where, new String[]{String.valueOf(courseId)});

	}

	/**
	 * Overwrites all eleven columns of every row whose CourseID matches the record's own. A course
	 * with no row stays absent, because nothing is inserted.
	 */
	public final void update(CourseRecord courseRecord){
		ContentValues values = new ContentValues();  
		values.put("Version", courseRecord.getVersion());
		values.put("IsRegister", courseRecord.isRegister());
		values.put("Name", courseRecord.getName());
		values.put("Examdate", courseRecord.getExamdate());
		values.put("Database", courseRecord.getDatabase());
		values.put("MachineCode", courseRecord.getMachineCode());
		values.put("Regcode", courseRecord.getRegcode());
		values.put("CourseID", courseRecord.getCourseId());
		values.put("CloudVersion", courseRecord.getCloudVersion());
		values.put("Regdate", courseRecord.getRegdate());
		values.put("Expiredate", courseRecord.getExpiredate());
		String where = "CourseID=?";
		database.update("Package", values, where, new String[]{String.valueOf(courseRecord.getCourseId())});
		
		
	}



}
