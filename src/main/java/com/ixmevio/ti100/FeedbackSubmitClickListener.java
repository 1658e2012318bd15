/*
 * Submit button of the feedback screen: it shows a completion toast and closes FeedbackActivity,
 * and sends nothing itself.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

final class FeedbackSubmitClickListener implements View.OnClickListener {
	
	final FeedbackActivity activity;
	
	FeedbackSubmitClickListener(final FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Toast.makeText(this.activity.context, "提交完成", Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}

}
