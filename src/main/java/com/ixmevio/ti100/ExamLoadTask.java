/*
 * Loads the ids of an exam's questions off the UI thread, showing the activity's progress dialog
 * before the load and dismissing it after. The background step chooses ids by registration.
 * onPostExecute then replaces the activity's question list, refreshes the pager fragment, jumps to
 * the current index, and updates the counter and the favorite and recall buttons.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ExamLoadTask extends AsyncTask {
  private ExamLoadTask(ExamActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The byte parameter is ignored; this constructor only forwards to the private one.
   */
  ExamLoadTask(ExamActivity activity, byte unused) {
    this(activity);
  }

  protected final Object doInBackground(Object... unused) {
    List<Integer> questionIds = new ArrayList<Integer>();

    // When the course is registered, ids come from every item of the paper. Otherwise only the
    // trial subset from pickExamQuestions is loaded.
    if (activity.examInfo.isRegister()) {
      List<PaperGroupItem> questions;
      questions = activity.examRepository.listPaperGroupItems(activity.paperId);
      Iterator<PaperGroupItem> it = questions.iterator();

      while (it.hasNext()) {
        PaperGroupItem question = it.next();
        questionIds.add(question.getId());
      }
    } else {
      questionIds = ExamActivity.pickExamQuestions(activity);
    }

    return questionIds;
  }

  protected final void onPostExecute(Object result) {
    List<Integer> questionIds = (List<Integer>) result;
    activity.progressDialog.dismiss();
    activity.questionList.clear();
    activity.questionList.addAll(questionIds);
    activity.questionFragment.refreshAdapter();
    // Selection and the counter read currentIndex only after the list has been replaced, so a
    // restored position is shown; for example, index 4 of 20 questions shows 5/20.
    activity.questionFragment.selectPage(activity.currentIndex);
    activity.subTitleView.setText((activity.currentIndex + 1) + "/" + activity.questionList.size());
    activity.updateFavoriteButton(activity.currentIndex, activity.favoriteButton);
    activity.updateRecallButton(activity.currentIndex, activity.recallButton);
    super.onPostExecute(questionIds);
  }

  protected final void onPreExecute() {
    activity.progressDialog.show();
    super.onPreExecute();
  }

  final ExamActivity activity;
}
