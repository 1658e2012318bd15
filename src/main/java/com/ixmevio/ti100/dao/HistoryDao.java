/*
 * Records when a course paper was taken, in the History table of the PackageDatabase database. The
 * caller assigns IDs: nextId reads the current maximum and adds one, and insert writes that ID as
 * given. nextId should therefore be called just before the insert that uses it. Lookups fetch one
 * entry by course, paper and date, or all entries of a course by descending date and time; update
 * rewrites the row with a given ID, and deleteByCourseId clears a course.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.HistoryItem;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao {
	private SQLiteDatabase db;

	public HistoryDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}

	/**
	 * Reads column 0 because the aggregate has no alias. For example, with IDs 1, 2 and 7 present
	 * it returns 8.
	 */
	public int nextId() {
		Cursor cursor = db.rawQuery("select MAX(ID) from History", null);
		cursor.moveToNext();
		int maxId = cursor.getInt(0);
		cursor.close();
		/* if id not exists, maxId is 0 */
		return maxId + 1;
	}
	
	/**
	 * Returns null when nothing matches. If several rows share the course, paper and date, the
	 * last one read is returned.
	 */
	public HistoryItem findByCoursePaperDate(int courseId, int paperId, String date) {
		/* the date is bound as an argument; a null date matches no row */
		String selection = "CourseID=" + String.valueOf(courseId)
				+ " AND PaperID =" + String.valueOf(paperId)
				+ (date == null ? " AND Date=null" : " AND Date=?");
		// Arguments are passed only when the selection contains a ? placeholder, which keeps the
		// placeholder count equal to the argument count.
		String[] selectionArgs = date == null ? null : new String[] { date };
		HistoryItem historyItem = null;
		Cursor cursor = db.query("History", null, selection, selectionArgs, null, null,
				null);
		while (cursor.moveToNext()) {
			historyItem = new HistoryItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String storedDate = cursor.getString(cursor.getColumnIndex("Date"));
			String time = cursor.getString(cursor.getColumnIndex("Time"));
			historyItem.setId(id);
			historyItem.setCourseId(courseId);
			historyItem.setPaperId(paperId);
			historyItem.setDate(storedDate);
			historyItem.setTime(time);
		}
		cursor.close();
		return historyItem;
	}
	
	/**
	 * Sorts by stored Date, then Time, both descending, so the most recent entries come first as
	 * long as those values sort chronologically. Returns an empty list for a course with no
	 * history.
	 */
	public List findByCourseId(int courseId) {
		String selection = "CourseID=" + String.valueOf(courseId);
		List items = new ArrayList();
		Cursor cursor = db.query("History", null, selection, null, null, null,
				" Date Desc,Time Desc");
		while (cursor.moveToNext()) {
			HistoryItem historyItem = new HistoryItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			String date = cursor.getString(cursor.getColumnIndex("Date"));
			String time = cursor.getString(cursor.getColumnIndex("Time"));
			historyItem.setId(id);
			historyItem.setCourseId(courseId);
			historyItem.setPaperId(paperId);
			historyItem.setDate(date);
			historyItem.setTime(time);
			items.add(historyItem);
		}
		cursor.close();
		return items;
	}
	
	/**
	 * The ID is written exactly as given, so set it first, for example from nextId.
	 */
	public void insert(HistoryItem historyItem) {
		ContentValues values = new ContentValues();
		values.put("ID", historyItem.getId());
		values.put("CourseID", historyItem.getCourseId());
		values.put("PaperID", historyItem.getPaperId());
		values.put("Date", historyItem.getDate());
		values.put("Time", historyItem.getTime());
		db.insert("History", null, values);
	}

	/**
	 * Removes every history entry of the course in one statement.
	 */
	public void deleteByCourseId(int courseId){
		db.delete("History", "CourseID=?", new String[] { String
				.valueOf(courseId) });
	}
	
	/**
	 * Finds the row by the record's own ID and rewrites all five columns. An unknown ID changes no
	 * row.
	 */
	public void update(HistoryItem historyItem) {
		ContentValues values = new ContentValues();
		values.put("ID", historyItem.getId());
		values.put("CourseID", historyItem.getCourseId());
		values.put("PaperID", historyItem.getPaperId());
		values.put("Date", historyItem.getDate());
		values.put("Time", historyItem.getTime());
		db.update("History", values, "ID=?", new String[] { String
				.valueOf(historyItem.getId()) });
	}

}
