/*
 * On any click, rebinds the paper activity's questionFragment to the activity's currentIndex.
 */
package com.ixmevio.ti100;

import android.view.View;

final class PaperAnswerClickListener implements View.OnClickListener {
	
	/**
	 * The index is fetched through this reference on each click, so it is never stale.
	 */
	final PaperActivity activity;
	
	PaperAnswerClickListener(final PaperActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Uses currentIndex, which PaperPageListener sets on every page change.
		this.activity.questionFragment.bindItem(this.activity.currentIndex);
	}

}
