/*
 * Loads, off the main thread, the ids of the favorited questions in FavoriteActivity's paper,
 * keeping only those whose question still loads, then makes them the activity's question list and
 * refreshes the pager. It then moves to currentIndex and updates the "n/total" subtitle and the
 * favorite and recall buttons for that page. The progress dialog spans the whole task.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.List;

final class FavoriteLoadTask extends AsyncTask<Object, Object, Object> {
	
	final FavoriteActivity activity;
	
	private FavoriteLoadTask(final FavoriteActivity activity){
		this.activity = activity;
	}

	FavoriteLoadTask(final FavoriteActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final List<Integer> questionIds = new ArrayList<Integer>();
		final List<FavoriteRecord> favorites = this.activity.recordRepository
				.listFavoritesByPaper(this.activity.paperId);
		for (final FavoriteRecord favorite : favorites) {
			final Question question = this.activity.examRepository.loadQuestion(
					favorite.getPaperGroupItemId(), false);
			if(question != null){
				questionIds.add(favorite.getPaperGroupItemId());
			}
		}

		return questionIds;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List<Integer> ids = (List<Integer>) result;
		this.activity.progressDialog.dismiss();
		this.activity.questionList.clear();
		this.activity.questionList.addAll(ids);
		// refreshAdapter runs before selectPage so the pager selects from the new list of ids.
		this.activity.questionFragment.refreshAdapter();
		this.activity.questionFragment.selectPage(this.activity.currentIndex);
		// The subtitle is one-based: currentIndex 0 with 4 ids shows 1/4.
		this.activity.subTitleView.setText((this.activity.currentIndex + 1)
				+ "/" + this.activity.questionList.size());
		this.activity.updateFavoriteButton(this.activity.currentIndex, this.activity.favoriteButton);
		this.activity.updateRecallButton(this.activity.currentIndex, this.activity.recallButton);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}

}
