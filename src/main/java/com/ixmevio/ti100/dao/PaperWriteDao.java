/*
 * Keeps per-item answer records in the PaperWrite table of the database from PackageDatabase and
 * maps them to PaperRecord objects. Records are added with insert, read back by course, by paper
 * or by group item, rewritten by update and cleared per course. Both update and
 * findByPaperGroupItemId match on PaperGroupItemID. The columns are those of the answer-card table
 * handled by PaperCardItemDao, without Flag.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.PaperRecord;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PaperWriteDao {

	/**
	 * Set once in the constructor and used by every method without being closed.
	 */
	private SQLiteDatabase db;

	public PaperWriteDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}

	/**
	 * 添加数据
	 */
	public final int insert(PaperRecord paperRecord) {
		// Five columns are written, with no Flag; the return value is the new row id narrowed to
		// int.
		ContentValues values = new ContentValues();
		values.put("CourseID", paperRecord.getCourseId());
		values.put("PaperGroupItemID", paperRecord.getPaperGroupItemId());
		values.put("PaperID", paperRecord.getPaperId());
		values.put("Write", paperRecord.getWrite());
		values.put("WriteDatetime", paperRecord.getWriteDatetime());
		int id = (int) db.insert("PaperWrite", null, values);
		return id;
	}

	/**
	 * 根据course的id得到作答记录列表
	 */
	public final List listByCourseId(int courseId) {
		// The result is unsorted, and a course with no records gives an empty list. CourseId is
		// filled from the argument, which every admitted row shares.
		String where = "CourseID=" + String.valueOf(courseId);
		List list = new ArrayList();
		Cursor cursor = db.query("PaperWrite", null, where, null, null,
				null, null);
		while (cursor.moveToNext()) {
			PaperRecord paperRecord = new PaperRecord();
			int paperID = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int paperGroupItemID = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			String write = cursor.getString(cursor.getColumnIndex("Write"));
			String writeDatetime = cursor.getString(cursor
					.getColumnIndex("WriteDatetime"));
			paperRecord.setWriteDatetime(writeDatetime);
			paperRecord.setCourseId(courseId);
			paperRecord.setWrite(write);
			paperRecord.setPaperGroupItemId(paperGroupItemID);
			paperRecord.setPaperId(paperID);
			list.add(paperRecord);
		}
		cursor.close();
		return list;
	}

	/**
	 * 根据paperId得到该套卷子的作答记录
	 */
	public final List listByPaperId(int paperId) {
		// Same shape as listByCourseId but filtered on PaperID, with PaperId taken from the
		// argument; rows from any course that share this paper id all come back.
		String where = "PaperID=" + String.valueOf(paperId);
		List list = new ArrayList();
		Cursor cursor = db.query("PaperWrite", null, where, null, null,
				null, null);
		while (cursor.moveToNext()) {
			PaperRecord paperRecord = new PaperRecord();
			int courseID = cursor
					.getInt(cursor.getColumnIndex("CourseID"));
			int paperGroupItemID = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			String write = cursor
					.getString(cursor.getColumnIndex("Write"));
			String writeDatetime = cursor.getString(cursor
					.getColumnIndex("WriteDatetime"));
			paperRecord.setWriteDatetime(writeDatetime);
			paperRecord.setCourseId(courseID);
			paperRecord.setWrite(write);
			paperRecord.setPaperGroupItemId(paperGroupItemID);
			paperRecord.setPaperId(paperId);
			list.add(paperRecord);
		}
		cursor.close();
		return list;
	}

	/**
	 * 修改method
	 */
	public final void update(PaperRecord paperRecord) {

		// Every row with this PaperGroupItemID has all five columns replaced, so CourseID and
		// PaperID can change too. With no matching row nothing is written, so a first answer has
		// to go through insert.
		ContentValues values = new ContentValues();
		values.put("CourseID", paperRecord.getCourseId());
		values.put("PaperGroupItemID", paperRecord.getPaperGroupItemId());
		values.put("PaperID", paperRecord.getPaperId());
		values.put("Write", paperRecord.getWrite());
		values.put("WriteDatetime", paperRecord.getWriteDatetime());
		db.update("PaperWrite", values, "PaperGroupItemID=?",
				new String[] { String.valueOf(paperRecord.getPaperGroupItemId()) });

	}

	/**
	 * 根据paperItemId取得作答记录
	 */
	public final PaperRecord findByPaperGroupItemId(int paperItemId) {
		PaperRecord paperRecord = null;
		// Unlike the list methods, this one reads every field, PaperID included, from the cursor.
		String where = "PaperGroupItemID=" + String.valueOf(paperItemId);
		Cursor cursor = db.query("PaperWrite", null, where, null, null,
				null, null);
		// Each pass replaces paperRecord, so the last matching row wins; null when the item has no
		// record.
		while (cursor.moveToNext()) {
			paperRecord = new PaperRecord();
			int courseID = cursor
					.getInt(cursor.getColumnIndex("CourseID"));
			int paperGroupItemID = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			int paperID = cursor.getInt(cursor.getColumnIndex("PaperID"));
			
			String write = cursor
					.getString(cursor.getColumnIndex("Write"));
			String writeDatetime = cursor.getString(cursor
					.getColumnIndex("WriteDatetime"));
			paperRecord.setWriteDatetime(writeDatetime);
			paperRecord.setCourseId(courseID);
			paperRecord.setWrite(write);
			paperRecord.setPaperGroupItemId(paperGroupItemID);
			paperRecord.setPaperId(paperID);
		}
		cursor.close();
		return paperRecord;
	}

	/**
	 * 根据course来删除该course下所有数据
	 */
	public final void deleteByCourseId(int courseId) {
		// Deletes every answer record of the course in one statement; answer-card rows are cleared
		// separately through PaperCardItemDao.deleteByCourseId.
		db.delete("PaperWrite", "CourseID=?",
				new String[] { String.valueOf(courseId) });
	}
}
