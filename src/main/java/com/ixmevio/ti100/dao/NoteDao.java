/*
 * Stores one note per paper item in the Note table of the database that
 * PackageDatabase.getDatabase returns, and reads notes back as Note objects. Single lookups and
 * updates filter on PaperGroupItemID, and listing groups notes by CourseID. insert does not check
 * for an existing note. Looking one up first and then choosing insert or update keeps one row per
 * item.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.Note;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class NoteDao {
	private SQLiteDatabase database;

	public NoteDao(Context context) {
		database = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns null when the item has no note. If duplicates exist, the last row read supplies
	 * every field.
	 */
	public final Note findByPaperGroupItemId(int paperGroupItemId) {
		Note note =null;
		String selection = "PaperGroupItemID="+String.valueOf(paperGroupItemId);
		Cursor cursor =database.query("Note",null, selection, null, null, null, null);
		while(cursor.moveToNext()){
			note = new Note();
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			int courseId = cursor.getInt(cursor.getColumnIndex("CourseID"));
			String createdate = cursor.getString(cursor.getColumnIndex("Createdate"));
			String content = cursor.getString(cursor.getColumnIndex("Content"));
			note.setCreatedate(createdate);
			note.setPaperId(paperId);
			note.setPaperGroupItemId(itemId);
			note.setContent(content);
			note.setCourseId(courseId);
		}
		cursor.close();
		return note;
	}

	/**
	 * Writes content, date and the three IDs as a new row. Inserting twice for the same item
	 * leaves two rows, and update would then change both.
	 */
	public final void insert(Note note) {
		ContentValues values = new ContentValues();  
		values.put("Content", note.getContent());
		values.put("Createdate", note.getCreatedate());
		values.put("CourseID", note.getCourseId());
		values.put("PaperGroupItemID", note.getPaperGroupItemId());
		values.put("PaperID", note.getPaperId());
		database.insert("Note", null, values);
		
		
	}

	/**
	 * Returns every note of the course in query order, or an empty list. CourseId comes from the
	 * argument, which the filter makes equal to the stored column.
	 */
	public final List listByCourseId(int courseId) {
		List list = new ArrayList();
		String selection = "CourseID="+String.valueOf(courseId);
		Cursor cursor =database.query("Note",null, selection, null, null, null, null);
		Note note  = null;
		while(cursor.moveToNext()){
			note=new Note();
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("PaperGroupItemID"));
			String content = cursor.getString(cursor.getColumnIndex("Content"));
			note.setCreatedate(cursor.getString(cursor.getColumnIndex("Createdate")));
			note.setPaperId(paperId);
			note.setPaperGroupItemId(itemId);
			note.setContent(content);
			note.setCourseId(courseId);
			list.add(note);
		}
		cursor.close();
		return list;
	}

	/**
	 * Every row whose PaperGroupItemID matches gets all five columns overwritten. If none matches,
	 * the call changes nothing and adds no row.
	 */
	public final void update(Note note) {
		ContentValues values = new ContentValues();  
		values.put("Content", note.getContent());
		values.put("Createdate", note.getCreatedate());
		values.put("CourseID", note.getCourseId());
		values.put("PaperGroupItemID", note.getPaperGroupItemId());
		values.put("PaperID", note.getPaperId());
		
		String where = "PaperGroupItemID=?";
		database.update("Note", values, where, new String[]{String.valueOf(note.getPaperGroupItemId())});
		
	}
}
