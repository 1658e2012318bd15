/*
 * Builds the exam list in the background. For every root paper it reads the exam record and the
 * stored answers, counts answered and correct items, and formats a summary line with HTML font
 * colours. onPreExecute shows the activity's progress dialog. onPostExecute dismisses it, refills
 * activity.examItems with the new rows, refreshes the adapter and toggles the empty view.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.List;

final class ExamListLoadTask extends AsyncTask {
	
	final ExamListActivity activity;
	
	private ExamListLoadTask(final ExamListActivity activity) {
		this.activity = activity;
	}
	
	ExamListLoadTask(final ExamListActivity activity, final byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		List<Paper> papers = activity.examRepository.listRootPapers();
		List<PaperListItem> items = new ArrayList<PaperListItem>();
		
		for (Paper paper : papers) {
			PaperListItem item = new PaperListItem();
			ExamRecord examRecord = activity.recordRepository.getExamRecord(paper.getId());
			
			// answered counts answers whose question still exists, and correct counts those that
			// match exactly.
			int correct = 0, answered = 0;
			List<ExamAnswerRecord> answers = activity.recordRepository.listExamAnswers(paper.getId());
			for (ExamAnswerRecord answer : answers) {
				Question question = activity.examRepository.loadQuestion(answer.getPaperGroupItemId(), false);
				if (question != null) {
					answered++;
					if (question.getAnswer().equals(answer.getWrite())) {
						correct++;
					}
				}
			}
			
			String description = "";
			// A paper counts as unsubmitted both when it has no exam record and when its record is
			// not submitted. Such a paper shows its total score, total time and answered count
			// instead of a result.
			if (examRecord == null || !examRecord.isSubmitted()) { //未交卷
				description = "<font color='blue'>未交卷</font>， ";
				description += "总分：<font color='red'>" + paper.getScore() + "</font>， ";
				description += "总时：<font color='red'>" + paper.getTime() + "</font>， ";
				description += "已做：<font color='red'>" + answered + "</font>";
			} else {
				float percent = 0;
				if (answered != 0) {
					// For example, 3 correct of 4 answered gives 75. The zero guard keeps 0/0 from
					// producing NaN.
					percent = correct * 1.0f / answered * 100;
				}
				
				description = "<font color='red'>已交卷</font>， ";
				description += "得分：<font color='red'>" + examRecord.getObtainScore() + "</font>， ";
				// Spend time is divided by 60 and rounded half up, so 150 becomes 2.5 and shows as
				// 3.
				description += "耗时：<font color='red'>" + Math.round(examRecord.getSpendTime() / 60.0) + "</font>， ";
				// The percentage is rounded to a whole number, so 2 correct of 3 answered gives
				// 66.67 and shows as 67.
				description += "正确率：<font color='red'>" + String.valueOf(Math.round(percent)) + "</font>";
			}
			
			item.setPaperId(paper.getId());
			item.setTitle(paper.getName());
			item.setCountText(description);
			
			items.add(item);
		}
		
		return items;
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		List<PaperListItem> examItems = (List<PaperListItem>)result;
		
		super.onPostExecute(examItems);
		
		activity.examListView.requestLayout();
		activity.progressDialog.dismiss();
		// The list is cleared and refilled in place, so ExamListItemListener, which indexes this
		// same object, sees the new rows.
		activity.examItems.clear();
		activity.examItems.addAll(examItems);
		activity.listAdapter.notifyDataSetChanged();
		
		// The empty view is shown only when there are no root papers at all.
		if (activity.examItems.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
