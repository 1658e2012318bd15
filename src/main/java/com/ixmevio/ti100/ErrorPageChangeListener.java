/*
 * Keeps ErrorActivity's header in sync with the question pager. Each chosen page becomes
 * currentIndex, the subtitle shows a one-based counter, and the favorite and recall buttons are
 * refreshed. Example: position 2 of 10 questions shows 3/10.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class ErrorPageChangeListener implements PageChosenListener {
    final ErrorActivity activity;

    ErrorPageChangeListener(ErrorActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onPageChosen(int position) {
	activity.currentIndex = position;
	activity.subTitleView.setText(position + 1 + "/" + activity.questionList.size());
	activity.updateFavoriteButton(position, activity.favoriteButton);
	activity.updateRecallButton(position, activity.recallButton);
    }
}
