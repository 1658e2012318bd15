/*
 * Reads professions from the Profession table of the package database. It reads either one row by
 * ID or every row whose ParentID is not zero, and builds Profession objects from the ID, ParentID
 * and Name columns. Both queries order rows by ParentID.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.Profession;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ProfessionDao {
	private SQLiteDatabase database;

	public ProfessionDao(Context context) {
		this.database = PackageDatabase.getDatabase(context);
	}

	/**
	 * 根据ID查找专业
	 * 
	 * @param id
	 */
	public Profession getProfessionById(int id) {
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = database.query("Profession", null, selection, null,
				null, null, "ParentID");
		Profession profession = null;
		// Only the first row is read. The method returns null when no row has the given ID.
		if (cursor.moveToNext()) {
			profession = new Profession();
			int professionId = cursor.getInt(cursor.getColumnIndex("ID"));
			int parentId = cursor.getInt(cursor.getColumnIndex("ParentID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			profession.setId(professionId);
			profession.setName(name);
			profession.setParentId(parentId);
		}
		cursor.close();

		return profession;
	}

	/**
	 * 查找所有子专业（ParentID不为0）
	 */
	public List getAllProfessions() {
		List professionList = new ArrayList();
		// Top-level rows, which have ParentID 0, are left out. When none remain the raw List is
		// empty, not null, and it holds Profession instances.
		String selection = "ParentID<>0";
		Cursor cursor = database.query("Profession", null, selection, null,
				null, null, "ParentID");

		while (cursor.moveToNext()) {
			Profession profession = new Profession();
			int professionId = cursor.getInt(cursor.getColumnIndex("ID"));
			int parentId = cursor.getInt(cursor.getColumnIndex("ParentID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			profession.setId(professionId);
			profession.setName(name);
			profession.setParentId(parentId);

			professionList.add(profession);
		}
		cursor.close();
		return professionList;
	}

}
