/*
 * On any click, rebinds the favorite activity's questionFragment to the activity's currentIndex.
 */
package com.ixmevio.ti100;

import android.view.View;

final class FavoriteAnswerClickListener implements View.OnClickListener {
	
	/**
	 * Only the activity is kept, and its index is read when the click happens, never stored here.
	 */
	final FavoriteActivity activity;
	
	FavoriteAnswerClickListener(final FavoriteActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Acts on currentIndex, which FavoritePageListener updates on every page change.
		this.activity.questionFragment.bindItem(this.activity.currentIndex);
	}

}
