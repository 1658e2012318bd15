/*
 * Handles a tap on a course: makes sure a stored record exists for it, saves it as the current
 * course, then replaces the current activity with the course screen.
 */
package com.ixmevio.ti100.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixmevio.ti100.MyCourseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.Course;
import com.ixmevio.ti100.model.CourseRecord;

final class CourseClickListener implements View.OnClickListener {
	final CourseAdapter adapter;
	private final Course course;

	CourseClickListener(final CourseAdapter owner, final Course course) {
		this.adapter = owner;
		this.course = course;
	}

	@Override
	public final void onClick(View view) {
		CourseRecord config = adapter.recordRepository.getCourseRecord(course.getId());
		// The first time a course is picked it has no record yet, so a blank one is written first.
		if (config == null) {
			saveBlankConfig();
		}
		AppPrefs.setCourseId(adapter.context, course.getId());
		final Intent intent = new Intent(adapter.context, MyCourseActivity.class);
		// The context must be an Activity, since it is cast and finished right after.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();
	}

	/**
	 * The blank record is unregistered with version 0, so a later version check treats any server
	 * version above 0 as newer.
	 */
	private final void saveBlankConfig() {
		CourseRecord c = new CourseRecord();
		c.setCourseId(course.getId());
		c.setName(course.getName());
		c.setRegister(false);
		c.setVersion(0);
		c.setDatabase("");
		adapter.recordRepository.insertCourseRecord(c);
	}
}
