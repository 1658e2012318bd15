/*
 * Updates RecallActivity when the question fragment picks a page. It saves the index as
 * currentIndex, shows the one-based position over the list size, such as 1/5 for index 0, and
 * refreshes the favourite and recall buttons.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class RecallPageListener implements PageChosenListener {
	final RecallActivity activity;
	
	RecallPageListener(RecallActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPageChosen(int index) {
		activity.currentIndex = index;
		String subtitle = String.valueOf(index + 1) + 
				"/" + String.valueOf(activity.questionList.size());
		activity.subTitleView.setText(subtitle);
		activity.updateFavoriteButton(index, activity.favoriteButton);
		activity.updateRecallButton(index, activity.recallButton);
	}
}
