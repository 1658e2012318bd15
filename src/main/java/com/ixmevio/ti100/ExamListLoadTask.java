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

/**
 * Builds one summary line per paper, showing its status, score or time, and answer counts.
 */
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
		List<Paper> chapters = activity.examRepository.getAllQuestions();
		List<PaperListItem> errorItems = new ArrayList<PaperListItem>();
		
		for (Paper chapter : chapters) {
			PaperListItem item = new PaperListItem();
			ExamRecord examRecord = activity.recordRepository.getProgress(chapter.getId());
			
			// error counts answers whose question still exists, and wright counts those that match
			// exactly.
			int wright = 0, error = 0;
			List<ExamAnswerRecord> examRecords = activity.recordRepository.listReview(chapter.getId());
			for (ExamAnswerRecord examRecord2 : examRecords) {
				Question question = activity.examRepository.loadQuestion(examRecord2.getPaperGroupItemId(), false);
				if (question != null) {
					error++;
					if (question.getAnswer().equals(examRecord2.getWrite())) {
						wright++;
					}
				}
			}
			
			String description = "";
			// A paper with no exam record counts as not submitted.
			if (examRecord == null || !examRecord.isSumbmit()) { //未交卷
				description = "<font color='blue'>未交卷</font>， ";
				description += "总分：<font color='red'>" + chapter.getScore() + "</font>， ";
				description += "总时：<font color='red'>" + chapter.getTime() + "</font>， ";
				description += "已做：<font color='red'>" + error + "</font>";
			} else {
				float percent = 0;
				if (error != 0) {
					// For example, wright 3 of error 4 gives 75. The zero guard keeps 0/0 from
					// producing NaN.
					percent = wright * 1.0f / error * 100;
				}
				
				description = "<font color='red'>已交卷</font>， ";
				description += "得分：<font color='red'>" + examRecord.getObtainScore() + "</font>， ";
				// Divided by 60 and rounded, e.g. 150 gives 3.
				description += "耗时：<font color='red'>" + Math.round(examRecord.getSpendTime() / 60.0) + "</font>， ";
				description += "正确率：<font color='red'>" + String.valueOf(Math.round(percent)) + "</font>";
			}
			
			item.setPaperId(chapter.getId());
			item.setTitle(chapter.getName());
			item.setCountText(description);
			
			errorItems.add(item);
		}
		
		return errorItems;
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		List<PaperListItem> examItems = (List<PaperListItem>)result;
		
		super.onPostExecute(examItems);
		
		activity.examListView.requestLayout();
		activity.progressDialog.dismiss();
		// The shared list is refilled in place so the adapter keeps the same list, then told it
		// changed.
		activity.examItems.clear();
		activity.examItems.addAll(examItems);
		activity.listAdapter.notifyDataSetChanged();
		
		// The empty view shows only when no papers exist.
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
