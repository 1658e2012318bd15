/*
 * Computes the home screen's progress figures on its own thread: the share of all course questions
 * that have an answer record whose question still loads, and the share of those that were answered
 * right. Both percentages are then posted to the main thread for the content fragment.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.List;

final class MainStatsThread extends Thread {
	
	final MainActivity activity;
	
	MainStatsThread(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ExamRepository examRepository = new ExamRepository(
				this.activity.context);

		final List<PaperRecord> paperRecords = new ArrayList<PaperRecord>();
		paperRecords.addAll(this.activity.recordRepository.listPaperRecords());
		final int sumQ = examRepository.listAllItems().size();
		int doneQ = 0;
		int rightQ = 0;

		for (final PaperRecord paperRecord : paperRecords) {
			final Question question = examRepository.loadQuestion(
					paperRecord.getPaperGroupItemId(), false);
			if (question == null) {
				continue; // 找不到题目内容
			} else {
				doneQ++;
				// Right means the stored write equals the answer exactly; no partial credit is
				// given here, unlike exam scoring.
				if (question.getAnswer().equals(paperRecord.getWrite())) {
					// 做对了
					rightQ++;
				}
			}
		}
		// Counts only answered questions that still load, relative to the course's question count
		// (listAllItems lists every question item): 5 of 20 gives 25.0, and 0 when there are none.
		final float doneP = (sumQ == 0) ? 0.0f : (doneQ * 1.0f / sumQ * 100);
		// Accuracy is over answered questions only: 4 right of 5 done gives 80.0, and 0 when none
		// are done.
		final float rightP = (doneQ == 0) ? 0.0f : (rightQ * 1.0f / doneQ * 100);
		// Views may only be touched on the UI thread, so the fragment update is posted there.
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainStatsThread.this.activity.contentFragment.setTaskProgress(doneP, rightP);
			}
		});
	}

}
