/*
 * Keeps recall records in the Remember table of the package database, keyed by PaperGroupItemID
 * and grouped by CourseID. Reads copy the PaperGroupItemID, Step, Lastdate, PaperID and Write
 * columns into RecallRecord objects, and inserts and updates write the same six columns back.
 * getDueRemembers selects rows of one step whose Lastdate is older than that step's interval; the
 * other methods look up, change or delete rows by group item or by course.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.RecallRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RememberDao {
	private SQLiteDatabase database;

	public RememberDao(Context context) {
		this.database = PackageDatabase.getDatabase(context);
	}

	/**
	 * 根据专业查找steps
	 * 
	 * @param courseId
	 */
	public List getRemembersByCourse(int courseId) {
		// The course ID is written straight into the where clause. An empty list is returned when
		// the course has no rows.
		String selection = "CourseID=" + String.valueOf(courseId);
		List recallList = new ArrayList();
		Cursor cursor = database.query("Remember", null, selection, null, null,
				null, null);

		while (cursor.moveToNext()) {
			RecallRecord recallRecord = new RecallRecord();
			int paperGroupItemId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			int step = cursor.getInt(cursor.getColumnIndex("Step"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String lastDate = cursor.getString(cursor
					.getColumnIndex("Lastdate"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));

			// CourseID is not read from the row here; each record takes the courseId argument,
			// which equals the filtered value.
			recallRecord.setCourseId(courseId);
			recallRecord.setLastDate(lastDate);
			recallRecord.setPaperGroupItemId(paperGroupItemId);
			recallRecord.setStep(step);
			recallRecord.setPaperId(paperId);
			recallRecord.setWrite(write);
			recallList.add(recallRecord);

		}
		cursor.close();
		return recallList;
	}

	/**
	 * 根据专业查找到期的steps
	 * 
	 * @param curStep
	 * @param courseId
	 */
	public List getDueRemembers(int curStep, int courseId) {
		List recallList = new ArrayList();
		// Each step has its own wait before a row is due: 20 minutes for step 1, 9 hours for step
		// 2, 1 day for step 3, 2 days for step 4 and 6 days for step 5. Times are compared as
		// yyyyMMddHHmm strings against local now minus the wait. For example, at 12:30 a step 1
		// row with Lastdate 12:05 is due (12:05 < 12:10), but one at 12:15 is not. Only curStep
		// values 1 to 5 build a query; any other value leaves selection empty.
		String selection = "";
		switch (curStep) {
		case 1:
			selection = "select * from Remember where "
					+ "strftime('%Y%m%d%H%M',datetime(Lastdate)) < strftime('%Y%m%d%H%M',datetime('now','localtime','-20 minute')) "
					+ "and Step = " + 1 + " and CourseID = " + courseId;
			break;
		case 2:
			selection = "select * from Remember where "
					+ "strftime('%Y%m%d%H%M',datetime(Lastdate)) < strftime('%Y%m%d%H%M',datetime('now','localtime','-9 hour')) "
					+ "and Step = " + 2 + " and CourseID = " + courseId;
			break;
		case 3:
			selection = "select * from Remember where "
					+ "strftime('%Y%m%d%H%M',datetime(Lastdate)) < strftime('%Y%m%d%H%M',datetime('now','localtime','-1 day')) "
					+ "and Step = " + 3 + " and CourseID = " + courseId;
			break;
		case 4:
			selection = "select * from Remember where "
					+ "strftime('%Y%m%d%H%M',datetime(Lastdate)) < strftime('%Y%m%d%H%M',datetime('now','localtime','-2 day')) "
					+ "and Step = " + 4 + " and CourseID = " + courseId;
			break;
		case 5:
			selection = "select * from Remember where "
					+ "strftime('%Y%m%d%H%M',datetime(Lastdate)) < strftime('%Y%m%d%H%M',datetime('now','localtime','-6 day')) "
					+ "and Step = " + 5 + " and CourseID = " + courseId;
			break;

		}
		Cursor cursor = database.rawQuery(selection, null);

		while (cursor.moveToNext()) {
			RecallRecord recallRecord = new RecallRecord();
			int paperGroupItemId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			int step = cursor.getInt(cursor.getColumnIndex("Step"));
			String lastDate = cursor.getString(cursor
					.getColumnIndex("Lastdate"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));

			recallRecord.setCourseId(courseId);
			recallRecord.setLastDate(lastDate);
			recallRecord.setPaperGroupItemId(paperGroupItemId);
			recallRecord.setStep(step);
			recallRecord.setPaperId(paperId);
			recallRecord.setWrite(write);
			recallList.add(recallRecord);

		}
		cursor.close();
		return recallList;
	}

	/**
	 * 插入单个RecallRecord
	 */
	public void insertRemember(RecallRecord recallRecord) {
		// Every column, including the PaperGroupItemID key, comes from the record. Nothing here
		// checks whether a row for that group item already exists.
		ContentValues values = new ContentValues();
		values.put("PaperGroupItemID", recallRecord.getPaperGroupItemId());
		values.put("Step", recallRecord.getStep());
		values.put("CourseID", recallRecord.getCourseId());
		values.put("Lastdate", recallRecord.getLastDate());
		values.put("PaperID", recallRecord.getPaperId());
		values.put("Write", recallRecord.getWrite());

		database.insert("Remember", null, values);
	}

	/**
	 * 根据记录ID查找remember
	 * 
	 * @param groupItemId
	 */
	public RecallRecord getRememberByGroupItem(int groupItemId) {
		RecallRecord recallRecord = null;
		// Each matching row overwrites recallRecord, so the last one read is returned, and no
		// match gives null. Unlike the course queries, CourseID is read from the row.
		String selection = "PaperGroupItemID=" + String.valueOf(groupItemId);
		Cursor cursor = database.query("Remember", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			recallRecord = new RecallRecord();
			int paperGroupItemId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			int step = cursor.getInt(cursor.getColumnIndex("Step"));
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			String lastDate = cursor.getString(cursor
					.getColumnIndex("Lastdate"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));

			recallRecord.setCourseId(courseId);
			recallRecord.setLastDate(lastDate);
			recallRecord.setPaperGroupItemId(paperGroupItemId);
			recallRecord.setStep(step);
			recallRecord.setPaperId(paperId);
			recallRecord.setWrite(write);

		}
		cursor.close();
		return recallRecord;
	}

	/**
	 * 更新recallRecord
	 * 
	 * @param recallRecord
	 */
	public void updateRemember(RecallRecord recallRecord) {
		// All six columns are rewritten from the record, so it must carry every current value, not
		// only the changed ones.
		ContentValues values = new ContentValues();
		values.put("PaperGroupItemID", recallRecord.getPaperGroupItemId());
		values.put("Step", recallRecord.getStep());
		values.put("CourseID", recallRecord.getCourseId());
		values.put("Lastdate", recallRecord.getLastDate());
		values.put("PaperID", recallRecord.getPaperId());
		values.put("Write", recallRecord.getWrite());

		// Which row to update, based on the ID
		String selection = "PaperGroupItemID=?";
		String[] selectionArgs = { String.valueOf(recallRecord
				.getPaperGroupItemId()) };

		// Every row with that PaperGroupItemID is updated. When no row matches, nothing changes.
		database.update("Remember", values, selection, selectionArgs);
	}

	// Delete Remember
	public void deleteRememberByGroupItem(int groupItemId) {
		String table = "Remember";
		String whereClause = "PaperGroupItemID=?";
		String[] whereArgs = { String.valueOf(groupItemId) };

		database.delete(table, whereClause, whereArgs);
	}

	/**
	 * Removes all rows of one course, which is the same set getRemembersByCourse reads.
	 */
	public void deleteRemembersByCourse(int courseId) {
		String table = "Remember";
		String whereClause = "CourseID=?";
		String[] whereArgs = { String.valueOf(courseId) };
		database.delete(table, whereClause, whereArgs);
	}
}
