/*
 * Reads and writes rows of the PaperGroupItem table in the database from DatabaseManager; each row
 * links an item to a paper, a paper group, a pattern and a sequence number. Every read method maps
 * cursor columns to PaperGroupItem setters in the same way and closes its cursor. The list methods
 * return a raw List, and the single-row lookup returns null when nothing matches. Three methods
 * pick random rows with ORDER BY RANDOM() and a LIMIT. New rows carry an explicit ID that callers
 * take from nextId.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PaperGroupItemDao {

	/**
	 * Shared handle set once in the constructor; no method closes it.
	 */
	private SQLiteDatabase db;

	public PaperGroupItemDao(Context context) {
		db = DatabaseManager.getDatabase(context);
	}

	/**
	 * 取得当前最大ID加1
	 */
	public final int nextId() {
		// Uses the same scheme as the group table: the aggregate always returns one row, so a
		// current largest ID of 120 gives 121. The value is not reserved until a row with it is
		// inserted.
		Cursor cursor = db.rawQuery("select MAX(ID) from PaperGroupItem",
				null);
		cursor.moveToNext();
		int nextId = cursor.getInt(0) + 1;
		cursor.close();
		return nextId;
	}

	/**
	 * 根据paperId得到题号列表
	 */
	public final List listByPaperId(int paperId) {
		// No ORDER BY, so rows are not sorted by Seq here; a caller that needs question order must
		// sort the list itself. An unknown paper gives an empty list.
		String where = "PaperID=" + String.valueOf(paperId);
		List list = new ArrayList();
		Cursor cursor = db.query("PaperGroupItem", null, where, null, null,
				null, null);
		while (cursor.moveToNext()) {
			PaperGroupItem paperGroupItem = new PaperGroupItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int patternId = cursor.getInt(cursor.getColumnIndex("PatternID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));
			paperGroupItem.setId(id);
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			// PaperId is taken from the argument, which equals the column for every row the where
			// clause admits.
			paperGroupItem.setPaperId(paperId);
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);

			list.add(paperGroupItem);
		}
		cursor.close();
		return list;
	}

	public final List listRandomByPatternAndPapers(int patternId,
			int count, String paperIds) {
		// paperIds is spliced verbatim into the IN list and must be a comma-separated list of
		// numbers; for example "3,7" gives PaperID in(3,7). Rows are shuffled by RANDOM() and at
		// most count are kept, so asking for 10 when only 6 match returns those 6 in random order.
		String sql = " select * from PaperGroupItem where PatternID="
				+ String.valueOf(patternId) + " and PaperID in(" + paperIds
				+ ") order by RANDOM() limit " + String.valueOf(count);

		List list = new ArrayList();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			PaperGroupItem paperGroupItem = new PaperGroupItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));
			paperGroupItem.setId(id);
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			paperGroupItem.setPaperId(paperId);
			// The pattern comes from the argument; the where clause makes it equal to the stored
			// PatternID.
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);

			list.add(paperGroupItem);
		}
		cursor.close();
		return list;
	}

	public final void insert(PaperGroupItem paperGroupItem) {
		ContentValues values = new ContentValues();
		// ID is written as is, so the caller must set it; the other columns match the setters used
		// by the read methods one to one.
		values.put("ID", paperGroupItem.getId());
		values.put("ItemID", paperGroupItem.getItemId());
		values.put("PaperGroupID", paperGroupItem.getPaperGroupId());
		values.put("PaperID", paperGroupItem.getPaperId());
		values.put("PatternID", paperGroupItem.getPatternId());
		values.put("Seq", paperGroupItem.getSeq());
		values.put("PatternType", paperGroupItem.getPatternType());

		db.insert("PaperGroupItem", null, values);
	}

	/**
	 * 根据Id取得一条item
	 */
	public final PaperGroupItem findById(int id) {
		// Returns null when no row has this ID; if several did, the last one read would win,
		// because each pass replaces the object.
		PaperGroupItem paperGroupItem = null;
		String where = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("PaperGroupItem", null, where, null, null,
				null, null);
		while (cursor.moveToNext()) {
			paperGroupItem = new PaperGroupItem();
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int patternId = cursor.getInt(cursor.getColumnIndex("PatternID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			paperGroupItem.setPaperId(paperId);
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);
			// The id is set from the argument, which equals the column of the matched row.
			paperGroupItem.setId(id);
		}
		cursor.close();
		return paperGroupItem;
	}

	/**
	 * 得到所有的题
	 */
	public final List listAll() {
		// Loads the whole table into memory, with no filter and no ordering.
		List list = new ArrayList();
		Cursor cursor = db.query("PaperGroupItem", null, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			PaperGroupItem paperGroupItem = new PaperGroupItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int patternId = cursor.getInt(cursor.getColumnIndex("PatternID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));
			paperGroupItem.setId(id);
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			paperGroupItem.setPaperId(paperId);
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);

			list.add(paperGroupItem);
		}
		cursor.close();
		return list;
	}

	/**
	 * 练习随即出题，从所有的item取得出题
	 */
	public final List listRandom() {
		List list = new ArrayList();
		// 1=1 filters nothing, so the whole table is shuffled and 20 rows are kept, or all of them
		// when the table holds fewer.
		String sql = " select * from PaperGroupItem where 1=1 order by RANDOM()  limit "
				+ String.valueOf(20);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			PaperGroupItem paperGroupItem = new PaperGroupItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternId = cursor.getInt(cursor.getColumnIndex("PatternID"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));

			paperGroupItem.setId(id);
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			paperGroupItem.setPaperId(paperId);
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);

			list.add(paperGroupItem);
		}
		cursor.close();
		return list;

	}

	/**
	 * 按题型随即出题
	 */
	public final List listRandomByPattern(int patternId) {
		List list = new ArrayList();
		// Returns at most 5 random rows of the pattern; a pattern with 3 rows gives those 3 in
		// shuffled order. Each call reshuffles, so two calls can return different sets.
		String sql = " select * from PaperGroupItem where PatternID="
				+ String.valueOf(patternId) + " order by RANDOM() limit "
				+ String.valueOf(5);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			PaperGroupItem paperGroupItem = new PaperGroupItem();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int itemId = cursor.getInt(cursor.getColumnIndex("ItemID"));
			int paperGroupId = cursor.getInt(cursor
					.getColumnIndex("PaperGroupID"));
			int paperId = cursor.getInt(cursor.getColumnIndex("PaperID"));
			int seq = cursor.getInt(cursor.getColumnIndex("Seq"));
			int patternType = cursor.getInt(cursor
					.getColumnIndex("PatternType"));

			paperGroupItem.setId(id);
			paperGroupItem.setItemId(itemId);
			paperGroupItem.setPaperGroupId(paperGroupId);
			paperGroupItem.setPaperId(paperId);
			// PatternID is not read from the cursor; the argument is used instead, and the where
			// clause makes the two equal.
			paperGroupItem.setPatternId(patternId);
			paperGroupItem.setSeq(seq);
			paperGroupItem.setPatternType(patternType);

			list.add(paperGroupItem);
		}
		cursor.close();
		return list;
	}

	/**
	 * 按某个试卷删除item
	 */
	public final void deleteByPaperId(int paperId) {
		// Removes every item row of the paper; the paper's rows in PaperGroup are not touched
		// here, and PaperGroupDao.deleteByPaperId removes those.
		String where = "PaperID=?";
		db.delete("PaperGroupItem", where,
				new String[] { String.valueOf(paperId) });
	}

}
