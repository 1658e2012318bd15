/*
 * Runs when the delete dialog is confirmed: it removes the course record from storage, then from
 * the adapter's list, and redraws the list.
 */
package com.ixmevio.ti100.pager;

import android.content.DialogInterface;

import com.ixmevio.ti100.model.CourseRecord;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	
	final CourseDeleteClickListener parent;
	private final CourseRecord course;
	
	ConfirmDeleteListener(CourseDeleteClickListener parent,final CourseRecord course){
		this.parent = parent;
		this.course = course;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.recordRepository.deleteCourseRecord(course.getCourseId());
		// courses is the adapter's backing list, so removing the record here also drops its row.
		parent.adapter.courses.remove(course);
		parent.adapter.notifyDataSetChanged();	
	}

}
