/*
 * Keeps per-item mistake records as ErrorRecord objects in the Mistake table of the database that
 * PackageDatabase.getDatabase returns. Lookups, updates and single-row deletes all filter on
 * PaperGroupItemID, while CourseID and PaperID group rows for listing and bulk deletion. insert
 * adds a row without checking for an existing one. Checking findByPaperGroupItemId first and then
 * choosing insert or update therefore keeps one row per item. Every read closes its cursor before
 * returning.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.ErrorRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MistakeDao {
	private SQLiteDatabase database;

	public MistakeDao(Context context) {
		database = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns null when the item has no mistake row. If duplicates exist, each row overwrites the
	 * previous fields and the last row read is returned.
	 */
	public final ErrorRecord findByPaperGroupItemId(int paperGroupItemId) {
		String selection = "PaperGroupItemID=" + String.valueOf(paperGroupItemId);
		Cursor cursor =database.query("Mistake", null, selection, null, null,
				null, null);
		ErrorRecord errorRecord = null;
		while(cursor.moveToNext()){
			errorRecord = new ErrorRecord();
			String createdate = cursor.getString(cursor
					.getColumnIndex("Createdate"));
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			int itemId = cursor
					.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			int times = cursor.getInt(cursor.getColumnIndex("Times"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));
			errorRecord.setPaperGroupItemId(itemId);
			errorRecord.setCreatedate(createdate);
			errorRecord.setTimes(times);
			errorRecord.setCourseId(courseId);
			errorRecord.setPaperId(paperId);
			errorRecord.setWrite(write);
		}
		cursor.close();
		return errorRecord;
	}

	/**
	 * Both IDs are ANDed into one filter, so rows must match the course and the paper. CourseId
	 * and paperId on each record come from the arguments, which the filter guarantees equal the
	 * stored columns. No match gives an empty list.
	 */
	public final List listByCourseAndPaper(int courseId, int paperId) {
		String selection = "CourseID=" + String.valueOf(courseId) + "  AND PaperID="
				+ String.valueOf(paperId);
		List list = new ArrayList();
		Cursor cursor=database.query("Mistake", null, selection, null, null,null, null);
		while(cursor.moveToNext()){
			ErrorRecord errorRecord = new ErrorRecord();
			String createdate = cursor.getString(cursor
					.getColumnIndex("Createdate"));
			int itemId = cursor
					.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			int times = cursor.getInt(cursor.getColumnIndex("Times"));
			String write = cursor.getString(cursor
					.getColumnIndex("Write"));
			errorRecord.setPaperGroupItemId(itemId);
			errorRecord.setCreatedate(createdate);
			errorRecord.setTimes(times);
			errorRecord.setCourseId(courseId);
			errorRecord.setPaperId(paperId);
			errorRecord.setWrite(write);
			list.add(errorRecord);
		}
		cursor.close();
		return list;

	}
	/**
	 * Writes all six columns as a new row. Calling it twice for the same PaperGroupItemID leaves
	 * two rows, which the lookup and update methods then treat as one item.
	 */
	public final void insert(ErrorRecord errorRecord){
		ContentValues values = new ContentValues();
		values.put("Createdate", errorRecord.getCreatedate());
		values.put("CourseID", errorRecord.getCourseId());
		values.put("PaperGroupItemID",errorRecord.getPaperGroupItemId());
		values.put("Times", errorRecord.getTimes());
		values.put("PaperID", errorRecord.getPaperId());
		values.put("Write", errorRecord.getWrite());
		database.insert("Mistake", null, values);
	}

	/**
	 * Like listByCourseAndPaper but without the paper filter, so PaperID is read from each row. A
	 * course with no mistakes gives an empty list.
	 */
	public final List listByCourseId(int courseId) {
		String selection = "CourseID="+String.valueOf(courseId);
		List list = new ArrayList();
		Cursor cursor = database.query("Mistake", null, selection, null, null,null, null);
		while(cursor.moveToNext()){
			ErrorRecord errorRecord = new ErrorRecord();
			String createdate = cursor.getString(cursor
					.getColumnIndex("Createdate"));
			int itemId = cursor
					.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			int times = cursor.getInt(cursor.getColumnIndex("Times"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String write = cursor.getString(cursor
					.getColumnIndex("Write"));
			errorRecord.setPaperGroupItemId(itemId);
			errorRecord.setCreatedate(createdate);
			errorRecord.setTimes(times);
			errorRecord.setCourseId(courseId);
			errorRecord.setPaperId(paperId);
			errorRecord.setWrite(write);
			list.add(errorRecord);
		}
		cursor.close();
		return list;
	}
	/**
	 * Matches by PaperGroupItemID, so every row for that item receives the same values. If no row
	 * matches, nothing changes and no row is created. PaperGroupItemID is written back with the
	 * value it is matched on.
	 */
	public final void update(ErrorRecord errorRecord) {

		ContentValues values = new ContentValues();
		values.put("Createdate", errorRecord.getCreatedate());
		values.put("CourseID", errorRecord.getCourseId());
		values.put("PaperGroupItemID",errorRecord.getPaperGroupItemId());
		values.put("Times", errorRecord.getTimes());
		values.put("PaperID", errorRecord.getPaperId());
		values.put("Write", errorRecord.getWrite());
		String where = "PaperGroupItemID=?";
		database.update("Mistake", values, where, new String[]{String.valueOf(errorRecord.getPaperGroupItemId())});
		
		
	}

	/**
	 * Returns a raw List of Integer paper IDs with one entry per paper that has mistakes in the
	 * course. For example, rows with PaperID 3, 3 and 7 give [3, 7].
	 */
	public final List listPaperIdsByCourse(int courseId) {
		String selection = "CourseID="+String.valueOf(courseId);
		List list = new ArrayList();
		// The group-by argument "PaperID" already collapses repeated papers to one row each.
		Cursor cursor=database.query("Mistake",null,
				selection, null, "PaperID", null, null);
		while(cursor.moveToNext()){
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			// paperId is boxed to Integer, so contains compares by value. Together with the
			// grouping, this keeps each ID in the list once.
			if(!list.contains(paperId)){
				list.add(paperId);
			}
			
		}
		cursor.close();
		return list;
		
	}

	/**
	 * Removes every mistake row for this item. An item with no rows is left as it is.
	 */
	public final void deleteByPaperGroupItemId(int paperGroupItemId) {
		String where = "PaperGroupItemID=?";
		database.delete("Mistake",where, new String[]{String.valueOf(paperGroupItemId)});
		
	}

	/**
	 * Removes all mistake rows of a course, across every paper in it.
	 */
	public final void deleteByCourseId(int courseId) {
		String where     = "CourseID= ?";
		database.delete("Mistake",where, new String[]{String.valueOf(courseId)});	
	}
}
