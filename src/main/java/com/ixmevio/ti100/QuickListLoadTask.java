/*
 * Builds the paper list for QuickListActivity off the UI thread. It also loads the current course
 * record into activity.repository, which QuickListItemClickListener later reads to choose between
 * opening a paper and offering activation. onPreExecute shows the progress dialog; onPostExecute
 * dismisses it, replaces activity.items and notifies the adapter.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one list row per paper, showing only that paper's total question count.
 */
final class QuickListLoadTask extends AsyncTask {
	final QuickListActivity activity;
	
	private QuickListLoadTask(QuickListActivity activity) {
		this.activity = activity;
	}

	QuickListLoadTask(QuickListActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The course id comes from AppPrefs, so the loaded record belongs to the course currently
		// stored there.
		activity.repository = activity.recordRepository.getCourseRecord(AppPrefs.getCourseId(activity.context));
		List<PaperListItem> items = new ArrayList();
		Paper paper;
		for (Iterator iterator = activity.examRepository.listCoursePapers().iterator(); iterator.hasNext();) {
			paper = (Paper) iterator.next();
			PaperListItem item = new PaperListItem();
			int count = activity.examRepository.listPaperGroupItems(paper.getId()).size();
			// For a paper with 12 group items the row text is 共, then 12 in a red font tag, then
			// 题.
			String summary = "共<font color='red'>" + count + "</font>题";
			
			item.setPaperId(paper.getId());
			item.setTitle(paper.getName());
			item.setCountText(summary);
			items.add(item);
		}

		return items;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<PaperListItem> ret = (List<PaperListItem>)result;
		
		activity.listView.requestLayout();
		activity.progressDialog.dismiss();

		// The list is cleared and refilled in place so the adapter holding it shows the new rows.
		activity.items.clear();
		activity.items.addAll(ret);
		activity.adapter.notifyDataSetChanged();

		super.onPostExecute(ret);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}

}
