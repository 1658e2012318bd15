/*
 * Start button on the guide screen: opens MyCourseActivity and finishes GuideActivity, so Back
 * does not return to the guide.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
	
	final GuideActivity activity;
	
	GuideStartClickListener(final GuideActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity.context, MyCourseActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
