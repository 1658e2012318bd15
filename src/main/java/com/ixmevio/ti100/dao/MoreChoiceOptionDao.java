/*
 * Lists the option rows of one multiple-choice question from MoreChoiceOption, read through the
 * handle that DatabaseManager.getDatabase returns, as MoreChoiceOption objects.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.MoreChoiceOption;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MoreChoiceOptionDao {
	private SQLiteDatabase database ;

	public MoreChoiceOptionDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * Returns one option per row with MoreChoiceID equal to the argument, which is also copied
	 * onto each option. No ordering is requested, and a question with no options gives an empty
	 * list.
	 */
	public final List listByMoreChoiceId(int moreChoiceId) {
		String where = "MoreChoiceID="+String.valueOf(moreChoiceId);
		List itemList = new ArrayList();
		Cursor cursor= database.query("MoreChoiceOption",null,where, null, null, null, null);
		MoreChoiceOption item = null;
		while(cursor.moveToNext()){
			item = new MoreChoiceOption();
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			String optionName = cursor.getString(cursor.getColumnIndex("OptionName"));
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			item.setId(id);
			item.setMoreChoiceId(moreChoiceId);
			item.setName(name);
			item.setOptionName(optionName);
			
			itemList.add(item);
		}
		cursor.close();
		return itemList;
	}

}
