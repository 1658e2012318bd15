/*
 * Connects a click to RecallActivity: each click passes the activity's currentIndex, as it stands
 * then, to questionFragment.bindItem.
 */
package com.ixmevio.ti100;

import android.view.View;

/**
 * Shows the answer of the question at the currently chosen page index.
 */
final class RecallAnswerClickListener implements android.view.View.OnClickListener {
	final RecallActivity activity;
	
	RecallAnswerClickListener(RecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.questionFragment.bindItem(activity.currentIndex);
	}
}
