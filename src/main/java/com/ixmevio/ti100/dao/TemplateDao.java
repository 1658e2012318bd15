/*
 * Reads and updates rows of the Template table in the DatabaseManager database. Each row carries a
 * sequence number, name, pattern ID, count, score, deduction and bonus. findByPatternId gives one
 * Template for a pattern, findAll loads the whole table, and update writes a Template back by its
 * ID. Of the two readers, only findAll reads the ID column that update matches on.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Template;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class TemplateDao {
	private SQLiteDatabase db;

	public TemplateDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Never returns null: a pattern with no rows gives a Template with none of its fields filled
	 * from the table. If several rows share the pattern, each row's values overwrite the last, so
	 * the values of the last row read are returned. The ID column is not read here.
	 */
	public Template findByPatternId(int patternId) {
		String selection = "PatternID=" + String.valueOf(patternId);
		Template template = new Template();
		Cursor cursor = db.query("Template", null, selection, null, null, null,
				null);
		while (cursor.moveToNext()) {
			template.setBonusPoint(cursor.getFloat(cursor.getColumnIndex("BonusPoint")));
			template.setDeductPoint(cursor.getFloat(cursor.getColumnIndex("DeductPoint")));
			template.setName(cursor.getString(cursor.getColumnIndex("Name")));
			template.setNumber(cursor.getInt(cursor.getColumnIndex("Number")));
			template.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
			template.setSeq(cursor.getInt(cursor.getColumnIndex("Seq")));
			template.setPatternId(cursor.getInt(cursor.getColumnIndex("PatternID")));
		}
		cursor.close();
		return template;
	}
	
	/**
	 * Returns an empty list for an empty table. Each row becomes its own Template with every
	 * column copied, ID included.
	 */
	public List findAll() {
		List templates = new ArrayList();
		Cursor cursor = db.query("Template", null, null, null, null, null,
				null);
		while (cursor.moveToNext()) {
			Template template = new Template();
			template.setBonusPoint(cursor.getFloat(cursor.getColumnIndex("BonusPoint")));
			template.setDeductPoint(cursor.getFloat(cursor.getColumnIndex("DeductPoint")));
			template.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			template.setName(cursor.getString(cursor.getColumnIndex("Name")));
			template.setNumber(cursor.getInt(cursor.getColumnIndex("Number")));
			template.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
			template.setPatternId(cursor.getInt(cursor.getColumnIndex("PatternID")));
			template.setSeq(cursor.getInt(cursor.getColumnIndex("Seq")));
			templates.add(template);
		}
		cursor.close();
		return templates;
	}

	/**
	 * Writes every column except ID and matches the row by template.getId(). If that ID matches no
	 * row, nothing changes.
	 */
	public void update(Template template) {
		ContentValues values = new ContentValues();
		values.put("Seq", template.getSeq());
		values.put("Name", template.getName());
		values.put("PatternID", template.getPatternId());
		values.put("Number", template.getNumber());
		values.put("Score", template.getScore());
		values.put("DeductPoint", template.getDeductPoint());
		values.put("BonusPoint", template.getBonusPoint());
		db.update("Template", values, "ID=?", new String[] { String.valueOf(template.getId()) });
	}

}
