/*
 * Stores and reads answer-card rows in the PaperCardItem table of the database returned by
 * PackageDatabase, one row per answered group item, and converts between those rows and
 * ExamAnswerRecord objects. Records are added with insert, changed with update, read back with
 * listByPaperId and findByPaperGroupItemId, and removed by group item or by course. Both update
 * and the single-row lookup match on PaperGroupItemID, so they act on every row that shares that
 * id.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PaperCardItemDao {

	/**
	 * Handle obtained once in the constructor and shared by every method; no method opens or
	 * closes it.
	 */
	private SQLiteDatabase db;

	public PaperCardItemDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}

	/**
	 * 添加数据
	 */
	public final int insert(ExamAnswerRecord answer) {
		// All six columns are written, Flag included as a boolean; the read methods turn Flag back
		// into true only when the stored integer is exactly 1. The returned id is the new row id
		// narrowed from long to int.
		ContentValues values = new ContentValues();
		values.put("CourseID", answer.getCourseId());
		values.put("PaperGroupItemID", answer.getPaperGroupItemId());
		values.put("PaperID", answer.getPaperId());
		values.put("Write", answer.getWrite());
		values.put("Flag", answer.getFlag());
		values.put("WriteDatetime", answer.getWriteDatetime());
		int id = (int) db.insert("PaperCardItem", null, values);
		return id;
	}

	/**
	 * 根据paperId得到该套卷子的答题卡记录列表
	 */
	public final List listByPaperId(int paperId) {
		// The query has no ordering clause, so the list comes back in whatever order the database
		// yields; a paper with no answer rows gives an empty list, not null.
		String where = "PaperID=" + String.valueOf(paperId);
		List list = new ArrayList();
		Cursor cursor = db.query("PaperCardItem", null, where, null, null,
				null, null);
		while (cursor.moveToNext()) {
			ExamAnswerRecord answer = new ExamAnswerRecord();
			int courseId = cursor
					.getInt(cursor.getColumnIndex("CourseID"));
			int paperGroupItemID = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			String write = cursor
					.getString(cursor.getColumnIndex("Write"));
			boolean flag = cursor.getInt(cursor.getColumnIndex("Flag")) == 1;
			String writeDatetime = cursor.getString(cursor
					.getColumnIndex("WriteDatetime"));

			answer.setWriteDatetime(writeDatetime);
			answer.setCourseId(courseId);
			answer.setWrite(write);
			answer.setPaperGroupItemId(paperGroupItemID);
			// PaperId comes from the argument rather than the column, which gives the same value
			// because the where clause admits only rows with that PaperID.
			answer.setPaperId(paperId);
			answer.setFlag(flag);

			list.add(answer);
		}
		cursor.close();
		return list;
	}

	public final ExamAnswerRecord findByPaperGroupItemId(
			int paperGroupItemId) {
		ExamAnswerRecord answer = null;
		String where = "PaperGroupItemID=" + String.valueOf(paperGroupItemId);
		Cursor cursor = db.query("PaperCardItem", null, where, null, null,
				null, null);
		// Each pass replaces answer, so if several rows share this id the last one wins. With no match,
		// answer stays null.
		while (cursor.moveToNext()) {
			answer = new ExamAnswerRecord();
			int courseId = cursor
					.getInt(cursor.getColumnIndex("CourseID"));
			int paperGroupItemID = cursor.getInt(cursor
					.getColumnIndex("PaperGroupItemID"));
			int paperID = cursor.getInt(cursor.getColumnIndex("PaperID"));
			boolean flag = cursor.getInt(cursor.getColumnIndex("Flag")) == 1;
			String write = cursor
					.getString(cursor.getColumnIndex("Write"));
			String writeDatetime = cursor.getString(cursor
					.getColumnIndex("WriteDatetime"));

			answer.setWriteDatetime(writeDatetime);
			answer.setCourseId(courseId);
			answer.setWrite(write);
			answer.setPaperGroupItemId(paperGroupItemID);
			answer.setPaperId(paperID);
			answer.setFlag(flag);
		}
		cursor.close();
		return answer;
	}

	/**
	 * Matches on PaperGroupItemID only and overwrites all six columns of each matching row; when
	 * no row has that id nothing is written, since an update never creates a row.
	 */
	public final void update(ExamAnswerRecord answer) {
		ContentValues values = new ContentValues();
		values.put("CourseID", answer.getCourseId());
		values.put("PaperGroupItemID", answer.getPaperGroupItemId());
		values.put("PaperID", answer.getPaperId());
		values.put("Write", answer.getWrite());
		values.put("Flag", answer.getFlag());
		values.put("WriteDatetime", answer.getWriteDatetime());
		db.update("PaperCardItem", values, "PaperGroupItemID=?",
				new String[] { String.valueOf(answer.getPaperGroupItemId()) });
	}

	/**
	 * 根据paperItemId删除记录
	 */
	public final void deleteByPaperGroupItemId(int paperGroupItemId) {
		db.delete("PaperCardItem", "PaperGroupItemID=?",
				new String[] { String.valueOf(paperGroupItemId) });
	}

	/**
	 * 根据course来删除
	 */
	public final void deleteByCourseId(int courseId) {
		// Removes every answer-card row of the course in one statement, whatever paper the rows
		// belong to.
		db.delete("PaperCardItem", "CourseID=?",
				new String[] { String.valueOf(courseId) });
	}
}
