package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Template;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and rewrites scoring templates in the Template table of the DatabaseManager database.
 */
public final class TemplateDao {
	private SQLiteDatabase db;

	public TemplateDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Always returns a non-null item. With no matching row every field keeps its default. With
	 * several rows each one overwrites the previous values, so the last one wins. ID is not read
	 * here, so setId is never called on this item.
	 */
	public Template findByPatternId(int patternId) {
		String selection = "PatternID=" + String.valueOf(patternId);
		Template errorItem = new Template();
		Cursor cursor = db.query("Template", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			errorItem.setBonusPoint(cursor.getFloat(cursor.getColumnIndex("BonusPoint")));
			errorItem.setDeductPoint(cursor.getFloat(cursor.getColumnIndex("DeductPoint")));
			errorItem.setName(cursor.getString(cursor.getColumnIndex("Name")));
			errorItem.setNumber(cursor.getInt(cursor.getColumnIndex("Number")));
			errorItem.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
			errorItem.setSeq(cursor.getInt(cursor.getColumnIndex("Seq")));
			errorItem.setPatternId(cursor.getInt(cursor.getColumnIndex("PatternID")));
		}
		cursor.close();
		return errorItem;
	}
	
	/**
	 * Rows come back without ORDER BY. Seq is read into each item but is not used for sorting.
	 */
	public List findAll() {
		List errorItems = new ArrayList();
		Cursor cursor = db.query("Template", null, null, null, null, null,
				null);
		while (cursor.moveToNext()) {
			Template errorItem = new Template();
			errorItem.setBonusPoint(cursor.getFloat(cursor.getColumnIndex("BonusPoint")));
			errorItem.setDeductPoint(cursor.getFloat(cursor.getColumnIndex("DeductPoint")));
			errorItem.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			errorItem.setName(cursor.getString(cursor.getColumnIndex("Name")));
			errorItem.setNumber(cursor.getInt(cursor.getColumnIndex("Number")));
			errorItem.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
			errorItem.setPatternId(cursor.getInt(cursor.getColumnIndex("PatternID")));
			errorItem.setSeq(cursor.getInt(cursor.getColumnIndex("Seq")));
			errorItems.add(errorItem);
		}
		cursor.close();
		return errorItems;
	}

	/**
	 * Rewrites every column except ID on the row whose ID equals the item's id. Nothing changes
	 * when no row has that id, such as for an item whose id was never set.
	 */
	public void update(Template item) {
		ContentValues values = new ContentValues();
		values.put("Seq", item.getSeq());
		values.put("Name", item.getName());
		values.put("PatternID", item.getPatternId());
		values.put("Number", item.getNumber());
		values.put("Score", item.getScore());
		values.put("DeductPoint", item.getDeductPoint());
		values.put("BonusPoint", item.getBonusPoint());
		db.update("Template", values, "ID=?", new String[] { String.valueOf(item.getId()) });
	}

}
