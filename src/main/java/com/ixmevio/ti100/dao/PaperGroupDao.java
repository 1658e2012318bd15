/*
 * Inserts and deletes rows of the PaperGroup table in the database from DatabaseManager, and hands
 * out new ids as the current largest ID plus one, which callers put into the row before calling
 * insert.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.PaperGroup;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public final class PaperGroupDao {

	private SQLiteDatabase db;

	public PaperGroupDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * 取得当前最大ID加1
	 */
	public final int nextId() {
		// An aggregate with no GROUP BY always yields exactly one row, so moveToNext needs no
		// check; if the largest ID is 41, the result is 42.
		Cursor cursor = db.rawQuery("select MAX(ID) from PaperGroup", null);
		cursor.moveToNext();
		int nextId = cursor.getInt(0) + 1;
		cursor.close();
		return nextId;
	}

	public final void deleteByPaperId(int paperId) {
		String where = "PaperID=?";
		db.delete("PaperGroup", where,
				new String[] { String.valueOf(paperId) });
	}

	public final void insert(PaperGroup paperGroup) {
		ContentValues values = new ContentValues();
		// ID is written as given, so the caller must fill it beforehand, for example from nextId.
		values.put("ID", paperGroup.getId());
		values.put("DeductPoint", paperGroup.getDeductPoint());
		values.put("BonusPoint", paperGroup.getBonusPoint());
		values.put("Name", paperGroup.getName());
		values.put("PaperID", paperGroup.getPaperId());
		values.put("PatternID", paperGroup.getPatternId());
		values.put("Seq", paperGroup.getSeq());
		db.insert("PaperGroup", null, values);
	}
}
