/*
 * Loads one multiple-choice question by ID from the MoreChoice table, using the handle that
 * DatabaseManager.getDatabase returns, and maps its answer, explanation, name and score onto a
 * MoreChoice.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.MoreChoice;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

/**
 * 多选题数据访问类
 */
public final class MoreChoiceDao {
	private SQLiteDatabase database ;

	public MoreChoiceDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns null when no row has this ID. The ID is set from the argument, and if several rows
	 * matched, the last one read would be returned.
	 */
	public final MoreChoice findById(int id) {
		MoreChoice item = null;
		String selection = "ID="+String.valueOf(id);
		Cursor cursor = database.query("MoreChoice", null, selection, null, null, null, null);
		while(cursor.moveToNext()){
			item = new MoreChoice();
			String  answer= cursor.getString(cursor.getColumnIndex("Answer"));
			String  explain= cursor.getString(cursor.getColumnIndex("Explain"));
			String  name= cursor.getString(cursor.getColumnIndex("Name"));
			float  score= cursor.getFloat(cursor.getColumnIndex("Score"));

			item.setAnswer(answer);
			item.setExplain(explain);
			item.setName(name);
			item.setScore(score);
			item.setId(id);
		}
		cursor.close();
		return item;
	}

}
