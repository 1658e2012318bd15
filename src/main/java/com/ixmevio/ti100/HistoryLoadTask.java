/*
 * Loads the history list on a background thread and drops entries whose paper can no longer be
 * found. onPostExecute puts the rest into HistoryActivity's items, notifies the adapter and shows
 * the empty-state layout when nothing is left. The progress dialog is shown before the work and
 * dismissed after it.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

final class HistoryLoadTask extends AsyncTask<Object, Object, Object> {
	
	final HistoryActivity activity;
	
	private HistoryLoadTask(final HistoryActivity activity){
		this.activity = activity;
	}

	HistoryLoadTask(final HistoryActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final List<HistoryItem> list = new ArrayList<HistoryItem>();
		final List<HistoryItem> history = this.activity.recordRepository.listHistory();
		// Filtering keeps the order of listHistory, so row positions match what
		// HistoryItemClickListener reads.
		for (final HistoryItem item : history) {
			final Paper paper = this.activity.examRepository.getPaper(item
					.getPaperId());
			if (paper != null) {
				list.add(item);
			}
		}
		return list;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List<HistoryItem> items = (List<HistoryItem>) result;
		this.activity.progressDialog.dismiss();
		this.activity.items.clear();
		this.activity.items.addAll(items);
		this.activity.adapter.notifyDataSetChanged();
		if (this.activity.items.size() == 0) {
			this.activity.noDataLayout.setVisibility(View.VISIBLE);
		} else {
			this.activity.noDataLayout.setVisibility(View.GONE);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}

}
