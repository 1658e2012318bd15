package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.ExamRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the question ids for the current paper off the UI thread.
 */
final class ExamLoadTask extends AsyncTask {
  private ExamLoadTask(ExamActivity activity) {
    super();
    this.activity = activity;
  }

  protected final Object doInBackground(Object... unused) {
    List<Integer> questionIds = new ArrayList<Integer>();

    // When the paper store is ready, ids come from the paper's exam records. Otherwise every
    // question id is loaded.
    if (activity.paperStore.isReady()) {
      List<ExamRecord> questions;
      questions = activity.examRepository.listRecords(activity.paperId);
      Iterator<ExamRecord> it = questions.iterator();

      while (it.hasNext()) {
        ExamRecord question = it.next();
        questionIds.add(question.getId());
      }
    } else {
      questionIds = ExamActivity.loadAllQuestionIds(activity);
    }

    return questionIds;
  }

  protected final void onPostExecute(Object result) {
    List<Integer> questionIds = (List<Integer>) result;
    activity.loadingDialog.dismiss();
    activity.questionIds.clear();
    activity.questionIds.addAll(questionIds);
    // The pager is reset only after the id list is refilled, and is then moved to the current
    // index.
    activity.pageController.reset();
    activity.pageController.setPage(activity.currentIndex);
    activity.indexView.setText((activity.currentIndex + 1) + "/" + activity.questionIds.size());
    activity.showQuestion(0, activity.questionContainer);
    activity.showAnswer(0, activity.answerContainer);
    super.onPostExecute(questionIds);
  }

  protected final void onPreExecute() {
    activity.loadingDialog.show();
    super.onPreExecute();
  }

  final ExamActivity activity;
}
