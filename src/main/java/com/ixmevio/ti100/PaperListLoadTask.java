/*
 * Loads paper summaries for PaperListActivity off the UI thread. onPreExecute shows the progress
 * dialog. doInBackground reads papers and answer records from the activity's two repositories and
 * returns a list of PaperListItem. onPostExecute swaps that list into activity.items and refreshes
 * the adapter.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one list row per paper, showing how many of its questions were answered and the share
 * of those answered correctly.
 */
final class PaperListLoadTask extends AsyncTask {
	final PaperListActivity activity;
	
	private PaperListLoadTask(PaperListActivity activity) {
		this.activity = activity;
	}

	PaperListLoadTask(PaperListActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		List<PaperListItem> items = new ArrayList();
		Paper paper;
		for (Iterator iterator = activity.examRepository.listCoursePapers().iterator(); iterator.hasNext();) {
			paper = (Paper) iterator.next();
			PaperListItem listItem = new PaperListItem();
			// The total is the number of group items in the paper and does not depend on any
			// answer records.
			int questionCount = activity.examRepository.listPaperGroupItems(paper.getId()).size();
			int correctCount = 0;
			int answerCount = 0;
			
			// A record counts as answered only when its question still loads. A record whose
			// question loadQuestion returns as null is left out of both counts.
			for (Iterator subIterator = activity.recordRepository.listPaperRecordsByPaper(paper.getId()).iterator(); subIterator.hasNext();) {
				PaperRecord item = (PaperRecord)subIterator.next();
				Question question = activity.examRepository.loadQuestion(
						item.getPaperGroupItemId(), false);
				if (question != null) {
					answerCount++;
					// A correct answer needs the stored written value to equal the question's
					// answer string exactly.
					if (question.getAnswer().equals(item.getWrite())) {
						correctCount++;
					}
				}
			}

			// A paper with no answered records shows 0% instead of dividing by zero. For
			// example, 3 correct out of 4 answered gives 75.0, shown as 75.
			float percent = answerCount == 0 ? 0 : correctCount * 1f / answerCount * 100f;
			// Each number is wrapped in a red font tag inside the count text. Math.round turns
			// 66.67 into 67.
			String summary = "已做<font color='red'>" + answerCount + "</font>题，共<font color='red'>" + questionCount + "</font>题，正确率<font color='red'> " + Math.round(percent) + "%</font>";
			
			listItem.setPaperId(paper.getId());
			listItem.setTitle(paper.getName());
			listItem.setCountText(summary);
			items.add(listItem);
		}

		return items;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<PaperListItem> ret = (List<PaperListItem>)result;
		
		activity.listView.requestLayout();
		activity.progressDialog.dismiss();

		// The activity's own list is cleared and refilled in place, so the adapter already bound
		// to it shows the new rows after the notify.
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
