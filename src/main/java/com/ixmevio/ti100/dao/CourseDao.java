/*
 * Reads Course rows from the database returned by PackageDatabase, while the question tables come
 * from DatabaseManager. Both lookups filter on an int column and order by ProfessionID. They copy
 * ID, Name and ProfessionID into Course objects and close the cursor before returning.
 */
package com.ixmevio.ti100.dao;

import android.content.Context;

import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.Course;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CourseDao {
	private SQLiteDatabase db;

	public CourseDao(Context context) {
		db = PackageDatabase.getDatabase(context);
	}

	/**
	 * Returns null if the ID is absent, and a later matching row would replace an earlier one.
	 * Here the ID is read back from the column, not taken from the argument.
	 */
	public Course findById(int id) {
		Course course = null;
		String selection = "ID=" + String.valueOf(id);
		Cursor cursor = db.query("Course", null, selection, null, null, null,
				"ProfessionID");
		while (cursor.moveToNext()) {
			course = new Course();
			int courseId = cursor.getInt(cursor.getColumnIndex("ID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			int professionId = cursor.getInt(cursor.getColumnIndex("ProfessionID"));
			course.setId(courseId);
			course.setName(name);
			course.setProfessionId(professionId);
		}
		cursor.close();
		return course;
	}

	/**
	 * Returns a raw List of Course, empty when the profession has no courses. Every returned row
	 * carries the filter's ProfessionID, so ordering by that column does not rank the courses
	 * among themselves.
	 */
	public List findByProfessionId(int professionId) {
		String selection = "ProfessionID=" + String.valueOf(professionId);
		List courses = new ArrayList();
		Cursor cursor = db.query("Course", null, selection, null, null, null,
				"ProfessionID");
		while (cursor.moveToNext()) {
			Course course = new Course();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String name = cursor.getString(cursor.getColumnIndex("Name"));
			int pid = cursor.getInt(cursor.getColumnIndex("ProfessionID"));
			course.setId(id);
			course.setName(name);
			course.setProfessionId(pid);
			courses.add(course);
		}
		cursor.close();
		return courses;
	}

}
