package com.ixmevio.ti100;

import com.ixmevio.ti100.fragment.PageChosenListener;

final class ExamPageChangeListener implements PageChosenListener {
  ExamPageChangeListener(ExamActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageChosen(int i) {
    // Keeps the stored index in step with the pager. The counter is one-based, so index 0 of 20
    // shows "1/20".
    activity.currentIndex = i;
    activity.indexView.setText((i + 1) + "/" + activity.questionIds.size());
    activity.pagerAdapter.selectPage(activity.paperId, i);
    activity.showQuestion(i, activity.questionContainer);
    activity.showAnswer(i, activity.answerContainer);
  }

  final ExamActivity activity;
}
