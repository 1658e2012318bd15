/*
 * Gathers the ids of questions due for review for RecallActivity off the UI thread, then shows
 * them, or a no-data view when none were found. doInBackground calls listDueRecalls with the
 * arguments 1 through 5 in turn. The ids are therefore ordered by that argument first and by the
 * repository's order within each call. onPostExecute fills activity.questionList, moves the
 * fragment to activity.currentIndex and updates the subtitle and buttons.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.ti100.model.RecallRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RecallLoadTask extends AsyncTask {
	final RecallActivity activity;
	
	private RecallLoadTask(RecallActivity activity) {
		this.activity = activity;
	}

	RecallLoadTask(RecallActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		List ids = new ArrayList();
		// Each of the five passes keeps a record only when its question still loads; records whose
		// question loadQuestion returns as null are dropped. Ids from different passes are
		// appended without any removal of repeats.
		Iterator iterator = activity.recordRepository.listDueRecalls(1).iterator();
		
		while (iterator.hasNext()) {
			RecallRecord recallRecord = (RecallRecord) iterator.next();
			if (activity.examRepository.loadQuestion(
					recallRecord.getPaperGroupItemId(), false) != null) {
				ids.add(Integer.valueOf(recallRecord.getPaperGroupItemId()));
			}
		}

		for (iterator = activity.recordRepository.listDueRecalls(2).iterator(); iterator.hasNext();) {
			RecallRecord recallRecord = (RecallRecord) iterator.next();
			if (activity.examRepository.loadQuestion(
					recallRecord.getPaperGroupItemId(), false) != null) {
				ids.add(Integer.valueOf(recallRecord.getPaperGroupItemId()));
			}
		}

		for (iterator = activity.recordRepository.listDueRecalls(3).iterator(); iterator.hasNext();) {
			RecallRecord recallRecord = (RecallRecord) iterator.next();
			if (activity.examRepository.loadQuestion(
					recallRecord.getPaperGroupItemId(), false) != null) {
				ids.add(Integer.valueOf(recallRecord.getPaperGroupItemId()));
			}
		}

		for (iterator = activity.recordRepository.listDueRecalls(4).iterator(); iterator.hasNext();) {
			RecallRecord recallRecord = (RecallRecord) iterator.next();
			if (activity.examRepository.loadQuestion(
					recallRecord.getPaperGroupItemId(), false) != null) {
				ids.add(Integer.valueOf(recallRecord.getPaperGroupItemId()));
			}
		}

		for (iterator = activity.recordRepository.listDueRecalls(5).iterator(); iterator.hasNext();) {
			RecallRecord recallRecord = (RecallRecord) iterator.next();
			if (activity.examRepository.loadQuestion(
					recallRecord.getPaperGroupItemId(), false) != null) {
				ids.add(Integer.valueOf(recallRecord.getPaperGroupItemId()));
			}
		}
		
		return ids;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List ids = (List) result;
		super.onPostExecute(ids);
		activity.progressDialog.dismiss();
		
		// The page, subtitle and buttons are only updated when at least one id was found. With an
		// empty result, questionList keeps its earlier contents and only the no-data view is made
		// visible.
		if (ids.size() > 0) {
			activity.questionList.clear();
			activity.questionList.addAll(ids);
			activity.questionFragment.refreshAdapter();
			activity.questionFragment.selectPage(activity.currentIndex);
			
			// For currentIndex 0 and 8 due ids the subtitle reads 1/8.
			String subtitle = String.valueOf(activity.currentIndex + 1) + 
					"/" + String.valueOf(activity.questionList.size());
			activity.subTitleView.setText(subtitle);
			activity.updateFavoriteButton(activity.currentIndex, activity.favoriteButton);
			activity.updateRecallButton(activity.currentIndex, activity.recallButton);
			activity.noDataView.setVisibility(View.GONE);
		} else {
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
