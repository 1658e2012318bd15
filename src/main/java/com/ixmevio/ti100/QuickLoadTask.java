/*
 * Loads the question ids for QuickActivity off the UI thread and puts them into activity.items. A
 * registered course gets the id of every group item in activity.paperId. Otherwise the ids come
 * from QuickActivity.pickQuestionIds.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class QuickLoadTask extends AsyncTask {
	final QuickActivity activity;
	
	private QuickLoadTask(QuickActivity activity) {
		this.activity = activity;
	}

	QuickLoadTask(QuickActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		List items = new ArrayList();
		if (activity.repository.isRegister()) {
			PaperGroupItem q;
			// The id is added in the loop's update clause, after the body reads the item, so each
			// group item adds one Integer in list order.
			for (Iterator iterator = activity.examRepository.listPaperGroupItems(activity.paperId).iterator(); iterator.hasNext();
				 items.add(Integer.valueOf(q.getId()))) {
				q = (PaperGroupItem)iterator.next();
			}
		} else {
			items = QuickActivity.pickQuestionIds(activity);
		}
		return items;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List questions = (List) result;
		
		activity.listView.requestLayout();
		activity.progressDialog.dismiss();
		activity.items.clear();
		activity.items.addAll(questions);
		activity.adapter.notifyDataSetChanged();
		
		super.onPostExecute(questions);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
