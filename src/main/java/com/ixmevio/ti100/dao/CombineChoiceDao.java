/*
 * Loads rows of the CombineChoice table from the database that DatabaseManager hands out and maps
 * each row onto a CombineChoice object. Each method builds an equality filter from an int, runs a
 * query, copies columns by name into a new object and closes the cursor before returning. There
 * are three lookups: one row by its ID, all choices that share a CombineID, or the smallest ID
 * within one CombineID.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.CombineChoice;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CombineChoiceDao {
	private SQLiteDatabase db;

	public CombineChoiceDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row has this ID. Each pass of the loop replaces the object, so if
	 * several rows matched, the last one read would be returned. The id on the result is set from
	 * the argument, not read from the column.
	 */
	public CombineChoice findById(int id) {
		CombineChoice combineChoice = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("CombineChoice", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			combineChoice = new CombineChoice();
			int combineId = cursor.getInt(cursor.getColumnIndex("CombineID"));
			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));
			combineChoice.setAnswer(answer);
			combineChoice.setCombineId(combineId);
			combineChoice.setId(id);
			combineChoice.setName(name);
			combineChoice.setScore(score);
		}
		cursor.close();
		return combineChoice;
	}
	
	/**
	 * Returns a raw List of CombineChoice in whatever order the query yields. It is empty, never
	 * null, when the group has no choices, and each item's combineId comes from the argument.
	 */
	public List findByCombineId(int combineId) {
		String selection = "CombineID=" + String.valueOf(combineId);
		List items = new ArrayList();
		Cursor cursor = db.query("CombineChoice", null, selection, null, null,
				null, null);
		while (cursor.moveToNext()) {
			CombineChoice combineChoice = new CombineChoice();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));
			combineChoice.setAnswer(answer);
			combineChoice.setCombineId(combineId);
			combineChoice.setId(id);
			combineChoice.setName(name);
			combineChoice.setScore(score);
			items.add(combineChoice);
		}
		cursor.close();
		return items;
	}
	
	/**
	 * The aggregate is aliased to ID so getColumnIndex can find it by name. id starts at 0, which
	 * is what comes back if the cursor yields no row.
	 */
	public int findMinIdByCombineId(int combineId){
		Cursor cursor = db.rawQuery("SELECT Min(ID) as ID FROM CombineChoice WHERE CombineID=" + 
				String.valueOf(combineId), null);
		int id = 0;
		while(cursor.moveToNext()){
			id = cursor.getInt(cursor.getColumnIndex("ID"));
		}
		cursor.close();
		return id;
	}
}
