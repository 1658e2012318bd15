/*
 * Builds the favorites list on a background thread: one row per favorited paper that still exists
 * and has at least one favorited question that still loads, labelled with that count.
 * onPostExecute then swaps the rows into FavoriteListActivity's items, notifies the adapter and
 * shows the empty-state layout when there are none. Papers keep the order listFavoritePaperIds
 * returns, and the progress dialog is shown in onPreExecute and dismissed in onPostExecute.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.List;

final class FavoriteListLoadTask extends AsyncTask<Object, Object, Object> {
	
	final FavoriteListActivity activity;
	
	private FavoriteListLoadTask(final FavoriteListActivity activity){
		this.activity = activity;
	}

	FavoriteListLoadTask(final FavoriteListActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final List<PaperListItem> list = new ArrayList<PaperListItem>();
		final List<Integer> paperIds = this.activity.recordRepository
				.listFavoritePaperIds();
		for (final Integer paperId : paperIds) {
			final Paper paper = this.activity.examRepository.getPaper(paperId);
			if (paper == null) {
				continue;
			}
			final PaperListItem item = new PaperListItem();
			// 算一共多少道收藏的题
			final List<FavoriteRecord> favorites = this.activity.recordRepository
					.listFavoritesByPaper(paperId);
			// Only favorites whose question loads are counted, so a paper whose favorites all
			// point to missing questions ends at 0.
			int count = 0;
			for (final FavoriteRecord favorite : favorites) {
				final Question question = this.activity.examRepository.loadQuestion(
						favorite.getPaperGroupItemId(), false);
				if (question != null) {
					count++;
				}
			}
			// A paper with no loadable favorites gets no row; otherwise the count is wrapped in a
			// red font tag, as in 共<font color='red'>3 </font>题 for three.
			if(count > 0){
				// 显示的信息
				final String text = "共<font color='red'>" + String.valueOf(count)
						+ " </font>题";

				item.setPaperId(paper.getId());
				item.setTitle(paper.getName());
				item.setCountText(text);

				list.add(item);
			}
		}
		return list;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List<PaperListItem> items = (List<PaperListItem>) result;
		this.activity.listView.requestLayout();
		this.activity.progressDialog.dismiss();
		// The list is cleared and refilled in place, then the adapter is notified;
		// FavoriteListItemClickListener reads rows from this list by position.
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
