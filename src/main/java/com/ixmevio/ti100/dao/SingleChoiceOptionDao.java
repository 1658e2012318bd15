/*
 * Lists the options of one single-choice question from the DatabaseManager database. Each row's
 * ID, Name, OptionName and owning question ID are mapped onto a SingleChoiceOption.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.SingleChoiceOption;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the options of single-choice questions.
 */
public final class SingleChoiceOptionDao {
	private SQLiteDatabase db;

	public SingleChoiceOptionDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns an empty list, not null, when the question has no options. No ordering is requested,
	 * so options come back in whatever order the database returns them. The owning ID is read from
	 * each row, though it always equals the argument.
	 */
	public List findBySingleChoiceId(int singleChoiceId) {
		String selection = "SingleChoiceID=" + String.valueOf(singleChoiceId);
		List options = new ArrayList();
		Cursor cursor = db.query("SingleChoiceOption", null, selection, null,
				null, null, null);
		while (cursor.moveToNext()) {
			SingleChoiceOption option = new SingleChoiceOption();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String optionName = cursor.getString(cursor.getColumnIndex("OptionName"));
			int optionSingleChoiceId = cursor.getInt(cursor.getColumnIndex("SingleChoiceID"));
			option.setId(id);
			option.setName(name);
			option.setOptionName(optionName);
			option.setSingleChoiceId(optionSingleChoiceId);
			options.add(option);
		}
		cursor.close();
		return options;
	}

}
