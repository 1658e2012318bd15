/*
 * Runs when the paper pager picks a page: updates the current index, the one-based subtitle and
 * the favorite and recall buttons, and saves the position for this paper.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class PaperPageListener implements PageChosenListener {
	
	final PaperActivity activity;
	
	PaperPageListener(final PaperActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPageChosen(final int position) {
		this.activity.currentIndex = position;
		this.activity.subTitleView.setText((position + 1) + "/"
				+ this.activity.questionList.size());
		this.activity.updateFavoriteButton(position, this.activity.favoriteButton);
		this.activity.updateRecallButton(position, this.activity.recallButton);
		// Saving on every page change keeps the stored position at the last question viewed.
		this.activity.recordRepository.saveExamPosition(this.activity.paperId, position);
	}

}
