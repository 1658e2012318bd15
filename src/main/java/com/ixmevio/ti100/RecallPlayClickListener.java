package com.ixmevio.ti100;

import android.view.View;

/**
 * Plays the question at the currently chosen page index.
 */
final class RecallPlayClickListener implements android.view.View.OnClickListener {
	final RecallActivity activity;
	
	RecallPlayClickListener(RecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.questionFragment.bindItem(activity.currentIndex);
	}
}
