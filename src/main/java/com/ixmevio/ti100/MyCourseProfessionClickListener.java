/*
 * Opens ProfessionActivity from the course screen with "IsFinish" set to true; MyCourseActivity
 * stays open, unlike the empty-list path in MyCourseLoadTask.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;

final class MyCourseProfessionClickListener implements View.OnClickListener {
	
	final MyCourseActivity activity;
	
	MyCourseProfessionClickListener(final MyCourseActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ProfessionActivity.class);
		intent.putExtra("IsFinish", true);
		this.activity.startActivity(intent);
	}

}
