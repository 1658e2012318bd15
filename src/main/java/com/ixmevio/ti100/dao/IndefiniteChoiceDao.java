/*
 * Reads rows of the IndefiniteChoice table and copies their columns onto IndefiniteChoice objects,
 * using the database handle that DatabaseManager.getDatabase returns. Callers can look rows up by
 * parent IndefiniteID or by the row's own ID, or ask for the smallest choice ID under a parent.
 * Each method builds its filter as text, walks a cursor, closes the cursor and then returns;
 * nothing here writes to the table.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.IndefiniteChoice;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class IndefiniteChoiceDao {
	/**
	 * Set once in the constructor and shared by every query this instance runs.
	 */
	private SQLiteDatabase database;

	public IndefiniteChoiceDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns a raw List of IndefiniteChoice with one entry per matching row, in whatever order
	 * the query yields since no ordering is requested. A parent with no choices gives an empty
	 * list, never null. The parent ID is copied from the argument, which matches the column
	 * because of the filter.
	 */
	public final List listByIndefiniteId(int indefiniteId) {
		String selection = "IndefiniteID=" + String.valueOf(indefiniteId);
		List list = new ArrayList();
		Cursor cursor = database.query(
				"IndefiniteChoice", null, selection, null, null, null, null);
		IndefiniteChoice indefiniteChoice = null;
		while (cursor.moveToNext()) {
			indefiniteChoice = new IndefiniteChoice();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));
			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			indefiniteChoice.setAnswer(answer);
			indefiniteChoice.setId(id);
			indefiniteChoice.setIndefiniteId(indefiniteId);
			indefiniteChoice.setName(name);
			indefiniteChoice.setScore(score);
			
			list.add(indefiniteChoice);
		}
		cursor.close();
		return list;
	}

	/**
	 * Returns null when no row has this ID; if several rows matched, each would replace the last
	 * and the final row read would be returned.
	 */
	public final IndefiniteChoice findById(int id) {
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = database.query(
				"IndefiniteChoice", null, selection, null, null, null, null);
		IndefiniteChoice indefiniteChoice = null;
		while (cursor.moveToNext()) {
			indefiniteChoice = new IndefiniteChoice();
			int indefiniteId = cursor.getInt(cursor
					.getColumnIndex("IndefiniteID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String answer = cursor.getString(cursor.getColumnIndex("Answer"));

			float score = cursor.getFloat(cursor.getColumnIndex("Score"));
			indefiniteChoice.setAnswer(answer);
			indefiniteChoice.setId(id);
			indefiniteChoice.setIndefiniteId(indefiniteId);
			indefiniteChoice.setName(name);
			indefiniteChoice.setScore(score);
		}
		cursor.close();
		return indefiniteChoice;
	}
	/**
	 * With the filter 7, the query is "SELECT Min(ID) as ID FROM IndefiniteChoice WHERE
	 * IndefiniteID=7", and the alias lets the column be read back as "ID".
	 */
	public final int findMinIdByIndefinite(int indefiniteId){
		StringBuilder sql=new StringBuilder();
		sql.append("SELECT Min(ID) as ID FROM IndefiniteChoice WHERE IndefiniteID=");
		sql.append(String.valueOf(indefiniteId));
		Cursor cursor=database.rawQuery(sql.toString(), null);
		int id=0;
		// An aggregate without GROUP BY always yields exactly one row, so this loop runs once.
		// When no choice matches, the value read is SQL NULL, so the result in that case depends
		// on how getInt treats NULL.
		while(cursor.moveToNext()){
			id=cursor.getInt(cursor.getColumnIndex("ID"));
		}
		cursor.close();
		return id;
	}

}
