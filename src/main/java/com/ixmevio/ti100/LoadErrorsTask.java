/*
 * Loads the question ids for the current paper's mistakes and refreshes ErrorActivity's pager.
 * doInBackground keeps only mistakes whose question still loads from the exam repository.
 * onPostExecute replaces questionList, refreshes the fragment, reselects currentIndex, and updates
 * the subtitle and buttons.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.ErrorRecord;

import java.util.ArrayList;
import java.util.List;

final class LoadErrorsTask extends AsyncTask<Void, Void, List<Integer>> {
    final ErrorActivity activity;

    private LoadErrorsTask(ErrorActivity activity) {
	this.activity = activity;
    }

    LoadErrorsTask(ErrorActivity activity, byte unused) {
	this(activity);
    }

    @Override
    protected final List<Integer> doInBackground(Void... params) {
	List<Integer> questionIdList = new ArrayList<Integer>();
	List<ErrorRecord> errorList = activity.recordRepository.listMistakes(activity.paperId);
	for (ErrorRecord error : errorList) {
	    // Mistakes whose question lookup returns null are dropped, so the list can be shorter than
	    // the stored mistakes for the paper.
	    if (activity.examRepository.loadQuestion(error.getPaperGroupItemId(), false) != null) {
		questionIdList.add(error.getPaperGroupItemId());
	    }
	}
	return questionIdList;
    }

    @Override
    protected final void onPostExecute(List<Integer> result) {
	activity.progressDialog.dismiss();
	// The same list object is kept and its contents are replaced. Only then is the fragment
	// refreshed and the saved index reselected.
	activity.questionList.clear();
	activity.questionList.addAll(result);
	activity.questionFragment.refreshAdapter();
	activity.questionFragment.selectPage(activity.currentIndex);
	activity.subTitleView.setText(activity.currentIndex + 1 + "/" + activity.questionList.size());
	activity.updateFavoriteButton(activity.currentIndex, activity.favoriteButton);
	activity.updateRecallButton(activity.currentIndex, activity.recallButton);
	super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
	activity.progressDialog.show();
	super.onPreExecute();
    }
}
