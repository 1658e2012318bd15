/*
 * Handles a tap on a course's delete button by asking for confirmation. Only the confirm button
 * acts, through ConfirmDeleteListener, while cancel just closes the dialog.
 */
package com.ixmevio.ti100.pager;

import android.app.AlertDialog;
import android.view.View;

import com.ixmevio.ti100.model.CourseRecord;

final class CourseDeleteClickListener implements View.OnClickListener {
	final CourseListAdapter adapter;
	private final CourseRecord course;

	CourseDeleteClickListener(final CourseListAdapter owner,final CourseRecord course) {
		this.adapter = owner;
		this.course = course;
	}

	@Override
	public final void onClick(View view) {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.context);
		alertDialog.setTitle("提问");
		alertDialog.setMessage("确认要删除科目");
		alertDialog.setPositiveButton("确认", new ConfirmDeleteListener(this,course));
		// A null listener leaves the button with only the dialog's default dismissal.
		alertDialog.setNegativeButton("取消", null);
		alertDialog.create().show();
	}
}
