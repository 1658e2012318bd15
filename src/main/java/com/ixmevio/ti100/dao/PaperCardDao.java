/*
 * Records exam attempts per paper as ExamRecord objects in the PaperCard table of the database
 * that PackageDatabase.getDatabase returns. An attempt holds the score, time spent, saved position
 * and the submitted flag, stored under the column name IsSumbmit. Reads and updates of a single
 * attempt go by PaperID, listing and bulk deletion go by CourseID, and insert adds a row without
 * checking for an existing one.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.ExamRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PaperCardDao {
	private SQLiteDatabase database;

	public PaperCardDao(Context context) {
		database = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns the value that database.insert gives back, narrowed from long to int.
	 */
	public final int insert(ExamRecord examRecord) {
		ContentValues values = new ContentValues();
		values.put("CourseID", examRecord.getCourseId());
		values.put("ObtainScore", examRecord.getObtainScore());
		values.put("PaperID", examRecord.getPaperId());
		values.put("SpendTime", examRecord.getSpendTime());
		values.put("IsSumbmit", examRecord.isSubmitted());
		values.put("Position", examRecord.getPosition());

		long result = database.insert("PaperCard", null, values);
		return (int) result;
	}

	/**
	 * Returns one ExamRecord per row of the course, with no ordering, or an empty list. The
	 * submitted flag is true only when IsSumbmit reads as 1.
	 */
	public final List listByCourseId(int courseId) {
		String selection = "CourseID=" + String.valueOf(courseId);
		Cursor cursor = database.query(
				"PaperCard", null, selection, null, null, null, null);
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			ExamRecord examRecord = new ExamRecord();
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			boolean isSubmitted = cursor.getInt(cursor.getColumnIndex("IsSumbmit")) == 1;
			float obtainScore = cursor.getFloat(cursor
					.getColumnIndex("ObtainScore"));
			int spendTime = cursor.getInt(cursor.getColumnIndex("SpendTime"));
			int position = cursor.getInt(cursor.getColumnIndex("Position"));
			examRecord.setPosition(position);
			examRecord.setCourseId(courseId);
			examRecord.setSubmitted(isSubmitted);
			examRecord.setObtainScore(obtainScore);
			examRecord.setPaperId(paperId);
			examRecord.setSpendTime(spendTime);
			list.add(examRecord);

		}
		cursor.close();
		return list;

	}

	/**
	 * Uses if rather than a loop, so only the first matching row is mapped when duplicates exist,
	 * and null is returned when none match.
	 */
	public final ExamRecord findByPaperId(int paperId) {
		String selection = "PaperID=" + String.valueOf(paperId);
		Cursor cursor = database.query(
				"PaperCard", null, selection, null, null, null, null);
		ExamRecord examRecord = null;
		if (cursor.moveToNext()) {
			examRecord = new ExamRecord();
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			boolean isSubmitted = cursor.getInt(cursor.getColumnIndex("IsSumbmit")) == 1;
			float obtainScore = cursor.getFloat(cursor
					.getColumnIndex("ObtainScore"));
			int spendTime = cursor.getInt(cursor.getColumnIndex("SpendTime"));
			int position = cursor.getInt(cursor.getColumnIndex("Position"));
			examRecord.setPosition(position);
			examRecord.setCourseId(courseId);
			examRecord.setSubmitted(isSubmitted);
			examRecord.setObtainScore(obtainScore);
			examRecord.setPaperId(paperId);
			examRecord.setSpendTime(spendTime);

		}
		cursor.close();
		return examRecord;
	}

	/**
	 * Rewrites all six columns of every row for the record's PaperID. No row is created when none
	 * matches.
	 */
	public final void update(ExamRecord examRecord) {
		ContentValues values = new ContentValues();
		values.put("CourseID", examRecord.getCourseId());
		values.put("ObtainScore", examRecord.getObtainScore());
		values.put("PaperID", examRecord.getPaperId());
		values.put("SpendTime", examRecord.getSpendTime());
		values.put("IsSumbmit", examRecord.isSubmitted());
		values.put("Position", examRecord.getPosition());
		String where = "PaperID=?";
		database.update("PaperCard", values, where,
				new String[] { String.valueOf(examRecord.getPaperId())});

	}

	/**
	 * Removes all attempts stored for this paper.
	 */
	public final void deleteByPaperId(int paperId) {
		String where = "PaperID=?";
		database.delete("PaperCard", where,
				new String[] { String.valueOf(paperId) });
	}

	/**
	 * Removes every attempt in the course, whatever its paper.
	 */
	public final void deleteByCourseId(int courseId) {
		String where = "CourseID=?";
		database.delete("PaperCard", where,
				new String[] { String.valueOf(courseId) });

	}
}
