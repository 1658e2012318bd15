/*
 * Opens ExamCreateActivity when the exam list's add control is clicked, without finishing the list
 * activity.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;

final class ExamListAddListener implements View.OnClickListener {
	final ExamListActivity activity;
	
	ExamListAddListener(final ExamListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(this.activity, ExamCreateActivity.class);
		activity.startActivity(intent);
	}
}
