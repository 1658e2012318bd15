/*
 * Loads the question ids for RandomActivity off the UI thread. It takes every random group item
 * when activity.paperSet is registered, and RandomActivity.loadQuestionIds otherwise.
 * onPostExecute refills activity.questionList, refreshes the question fragment and moves it to
 * activity.currentIndex. It then updates the subtitle and the favourite and recall buttons for
 * that page.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RandomLoadTask extends AsyncTask {
	final RandomActivity activity;

	private RandomLoadTask(RandomActivity activity) {
		this.activity = activity;
	}

	RandomLoadTask(RandomActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		List questions = new ArrayList();
		if (activity.paperSet.isRegister()) {
			PaperGroupItem q;
			// Each id is added in the loop's update clause once the body has read its item.
			for (Iterator iterator = activity.examRepository.listRandomItems().iterator(); iterator.hasNext(); 
					questions.add(Integer.valueOf(q.getId()))) {
				q = (PaperGroupItem) iterator.next();
			}
		} else {
			questions = RandomActivity.loadQuestionIds(activity);
		}

		return (List) (questions);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List questions = (List) result;
		
		activity.progressDialog.dismiss();
		activity.questionList.clear();
		activity.questionList.addAll(questions);
		activity.questionFragment.refreshAdapter();
		activity.questionFragment.selectPage(activity.currentIndex);
		
		// The subtitle is one-based: currentIndex 0 with 20 questions shows 1/20.
		String subtitle = String.valueOf(activity.currentIndex + 1) + 
				"/" + String.valueOf(activity.questionList.size());
		activity.subTitleView.setText(subtitle);
		activity.updateFavoriteButton(activity.currentIndex, activity.favoriteButton);
		activity.updateRecallButton(activity.currentIndex, activity.recallButton);
	
		super.onPostExecute(questions);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
