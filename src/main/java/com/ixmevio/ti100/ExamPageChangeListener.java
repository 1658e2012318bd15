/*
 * On each page change, stores the index in the activity, shows it as a one-based counter such as
 * 3/20, saves it for the paper, and refreshes the favorite and recall buttons.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class ExamPageChangeListener implements PageChosenListener {
  ExamPageChangeListener(ExamActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageChosen(int i) {
    activity.currentIndex = i;
    activity.subTitleView.setText((i + 1) + "/" + activity.questionList.size());
    activity.recordRepository.saveExamPosition(activity.paperId, i);
    activity.updateFavoriteButton(i, activity.favoriteButton);
    activity.updateRecallButton(i, activity.recallButton);
  }

  final ExamActivity activity;
}
