/*
 * Keeps favorite records in the Favorite table of the PackageDatabase database, each tied to a
 * course, a paper and a PaperGroupItemID. Readers filter by course, by course and paper, or by
 * group item, and map rows onto FavoriteRecord; writers insert, update or delete rows. Insert and
 * update write the same five columns, and both update and deleteByGroupItemId target rows by
 * PaperGroupItemID, so callers treat that column as the record's key. findPaperIdsByCourseId
 * groups rows by paper to list the papers that hold favorites in a course.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDao {
	private SQLiteDatabase db;

	public FavoriteDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}
	
	/**
	 * Grouping by PaperID makes each paper appear once. For example, three favorites on paper 4
	 * and one on paper 9 give 4 and 9 in some order. The values are boxed Integers in a raw List.
	 */
	public List findPaperIdsByCourseId(int courseId) {
		String selection = "CourseID=" + String.valueOf(courseId);
		List paperIds = new ArrayList();
		Cursor cursor = db.query("Favorite", null, selection, null, "PaperID",
				null, null);
		while (cursor.moveToNext()) {
			paperIds.add(cursor.getInt(cursor.getColumnIndex("PaperID")));
		}
		cursor.close();
		return paperIds;
	}

	/**
	 * Returns an empty list when the course and paper have no favorites. courseId and paperId on
	 * each record come from the arguments, not the row.
	 */
	public List findByCoursePaper(int courseId, int paperId) {
		String selection = "CourseID=" + String.valueOf(courseId)
				+ " AND PaperID =" + String.valueOf(paperId);
		List favoriteRecords = new ArrayList();
		Cursor cursor = db.query("Favorite", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			FavoriteRecord favoriteRecord = new FavoriteRecord();
			int paperGroupItemId = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			String createdate = cursor.getString(cursor.getColumnIndex("Createdate"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));
			favoriteRecord.setPaperId(paperId);
			favoriteRecord.setCourseId(courseId);
			favoriteRecord.setPaperGroupItemId(paperGroupItemId);
			favoriteRecord.setCreatedate(createdate);
			favoriteRecord.setWrite(write);
			favoriteRecords.add(favoriteRecord);
		}
		cursor.close();
		return favoriteRecords;
	}

	/**
	 * Nothing here checks for an existing row with the same PaperGroupItemID. If several such rows
	 * exist, findByGroupItemId returns only the last one it reads.
	 */
	public void insert(FavoriteRecord favoriteRecord) {
		ContentValues values = new ContentValues();
		values.put("PaperGroupItemID", favoriteRecord.getPaperGroupItemId());
		values.put("Createdate", favoriteRecord.getCreatedate());
		values.put("CourseID", favoriteRecord.getCourseId());
		values.put("PaperID", favoriteRecord.getPaperId());
		values.put("Write", favoriteRecord.getWrite());
		db.insert("Favorite", null, values);
	}

	/**
	 * Uses the same mapping as findByCoursePaper but spans every paper of the course, so PaperID
	 * is read from each row.
	 */
	public List findByCourseId(int courseId) {
		String selection = "CourseID=" + String.valueOf(courseId);
		List favoriteRecords = new ArrayList();
		Cursor cursor = db.query("Favorite", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			FavoriteRecord favoriteRecord = new FavoriteRecord();
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int paperGroupItemId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			String createdate = cursor.getString(cursor
					.getColumnIndex("Createdate"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));
			favoriteRecord.setPaperId(paperId);
			favoriteRecord.setCourseId(courseId);
			favoriteRecord.setPaperGroupItemId(paperGroupItemId);
			favoriteRecord.setCreatedate(createdate);
			favoriteRecord.setWrite(write);
			favoriteRecords.add(favoriteRecord);
		}
		cursor.close();
		return favoriteRecords;
	}

	/**
	 * Rewrites every column, PaperGroupItemID included, of all rows whose PaperGroupItemID equals
	 * the record's. A record with no matching row changes nothing.
	 */
	public void update(FavoriteRecord favoriteRecord) {
		ContentValues values = new ContentValues();
		values.put("PaperGroupItemID", favoriteRecord.getPaperGroupItemId());
		values.put("Createdate", favoriteRecord.getCreatedate());
		values.put("CourseID", favoriteRecord.getCourseId());
		values.put("PaperID", favoriteRecord.getPaperId());
		values.put("Write", favoriteRecord.getWrite());
		db.update("Favorite", values, "PaperGroupItemID=?", new String[] { String
				.valueOf(favoriteRecord.getPaperGroupItemId()) });
	}

	/**
	 * Returns null when the item has no favorite row, so a null result means the item is not in
	 * the table.
	 */
	public FavoriteRecord findByGroupItemId(int paperGroupItemId) {
		FavoriteRecord favoriteRecord = null;
		String selection = "PaperGroupItemID=" + String.valueOf(paperGroupItemId);
		Cursor cursor = db.query("Favorite", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			favoriteRecord = new FavoriteRecord();
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			String createdate = cursor.getString(cursor
					.getColumnIndex("Createdate"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));
			favoriteRecord.setPaperId(paperId);
			favoriteRecord.setCourseId(courseId);
			favoriteRecord.setPaperGroupItemId(paperGroupItemId);
			favoriteRecord.setCreatedate(createdate);
			favoriteRecord.setWrite(write);
		}
		cursor.close();
		return favoriteRecord;
	}

	/**
	 * Removes every favorite row for the item. Deleting an item that has no rows affects nothing.
	 */
	public void deleteByGroupItemId(int paperGroupItemId) {
		db.delete("Favorite", "PaperGroupItemID=?", new String[] { String
				.valueOf(paperGroupItemId) });
	}
	
	/**
	 * Clears all favorites of one course, across every paper, in a single statement.
	 */
	public void deleteByCourseId(int courseId){
		db.delete("Favorite", "CourseID=?", new String[] { String
				.valueOf(courseId) });
	}

}
