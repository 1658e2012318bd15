/*
 * Runs when the favorites pager picks a page: stores the position as FavoriteActivity's current
 * index and updates the one-based "n/total" subtitle and the favorite and recall buttons, without
 * saving the position anywhere.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class FavoritePageListener implements PageChosenListener {
	
	final FavoriteActivity activity;
	
	FavoritePageListener(final FavoriteActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPageChosen(final int position) {
		this.activity.currentIndex = position;
		this.activity.subTitleView.setText((position + 1) + "/"
				+ this.activity.questionList.size());
		this.activity.updateFavoriteButton(position, this.activity.favoriteButton);
		this.activity.updateRecallButton(position, this.activity.recallButton);
	}

}
