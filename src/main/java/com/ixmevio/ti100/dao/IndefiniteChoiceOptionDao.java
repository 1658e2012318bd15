/*
 * Lists the IndefiniteChoiceOption rows that belong to one indefinite choice, read from the
 * database handle that DatabaseManager.getDatabase returns. Each matching row becomes an
 * IndefiniteChoiceOption, and the cursor is closed before the list is returned.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.IndefiniteChoiceOption;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class IndefiniteChoiceOptionDao {
	private SQLiteDatabase database;

	public IndefiniteChoiceOptionDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * Filters on IndefiniteChoiceID and returns one option per row, with no ordering requested. An
	 * ID with no options gives an empty list, never null.
	 */
	public final List listByChoiceId(int choiceId) {
		String selection = "IndefiniteChoiceID=" + String.valueOf(choiceId);
		List list = new ArrayList();
		Cursor cursor = database.query("IndefiniteChoiceOption", null,
				selection, null, null, null, null);
		IndefiniteChoiceOption option = null;
		while(cursor.moveToNext()){
			option = new IndefiniteChoiceOption();
			int indefiniteChoiceId = cursor.getInt(cursor
					.getColumnIndex("IndefiniteChoiceID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String optionName = cursor
					.getString(cursor.getColumnIndex("OptionName"));
			option.setId(id);
			option.setIndefiniteChoiceId(indefiniteChoiceId);
			option.setName(name);
			option.setOptionName(optionName);
			
			list.add(option);
		}
		cursor.close();
		return list;
	}

}
