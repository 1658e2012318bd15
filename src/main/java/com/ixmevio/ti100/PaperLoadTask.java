/*
 * Collects question ids for PaperActivity's paper off the main thread, then makes them the
 * activity's question list, refreshes the pager and jumps to currentIndex, updating the "n/total"
 * subtitle and the favorite and recall buttons. Which ids are used depends on whether the course
 * is registered. The progress dialog spans the load.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.List;

final class PaperLoadTask extends AsyncTask<Object, Object, Object> {
	
	final PaperActivity activity;
	
	private PaperLoadTask(final PaperActivity activity){
		this.activity = activity;
	}

	PaperLoadTask(final PaperActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final List<Integer> qIds = new ArrayList<Integer>();
		// Activated: every question record of this paper, in listPaperGroupItems order. Trial: whatever
		// pickQuestionIds returns.
		if (this.activity.repository.isRegister()) {
			final List<PaperGroupItem> questions = this.activity.examRepository
					.listPaperGroupItems(this.activity.paperId);
			for (final PaperGroupItem q : questions) {
				qIds.add(q.getId());
			}
		} else {
			qIds.addAll(PaperActivity.pickQuestionIds(this.activity));
		}
		return qIds;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List<Integer> ids = (List<Integer>) result;
		this.activity.progressDialog.dismiss();
		this.activity.questionList.clear();
		this.activity.questionList.addAll(ids);
		this.activity.questionFragment.refreshAdapter();
		// The adapter is refreshed first so selectPage works on the new ids; currentIndex is kept,
		// not reset to zero.
		this.activity.questionFragment.selectPage(this.activity.currentIndex);
		// One-based like the pager listener: index 2 of 10 ids shows 3/10.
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
