/*
 * Scores an exam paper on a background thread if it has not been submitted yet, stores the score
 * and marks the record submitted, then fills ExamResultActivity's summary labels. onPreExecute
 * shows the activity's progress dialog, doInBackground does the scoring against both repositories,
 * and onPostExecute reloads the record and paper, writes the labels and dismisses the dialog. A
 * submitted record is never rescored, so its score stays fixed after the first run.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.List;

final class ExamResultLoadTask extends AsyncTask<Object, Object, Object> {
	
	final ExamResultActivity activity;
	
	private ExamResultLoadTask(final ExamResultActivity activity){
		this.activity = activity;
	}

	ExamResultLoadTask(final ExamResultActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final ExamRecord record = this.activity.recordRepository.getExamRecord(this.activity.paperId);
		if (!record.isSubmitted()) {
			// 若还未提交成绩，现在计算
			float score = 0.0F;
			final List<ExamAnswerRecord> answers = this.activity.recordRepository.listExamAnswers(record
					.getPaperId());
			for (final ExamAnswerRecord answer : answers) {
				final PaperGroupItem paperItem = this.activity.examRepository.getPaperGroupItem(answer.getPaperGroupItemId());
				final Question question = this.activity.examRepository
						.loadQuestion(answer.getPaperGroupItemId(), false);
				// The template comes from the item's pattern id; if the item record is gone the
				// template is null and the answer adds nothing.
				final Template template = paperItem == null ? null : this.activity.examRepository.getTemplateByPattern(paperItem.getPatternId());
				if (template == null || question == null) { // 找不到内容
					continue;
				} else if (question.getAnswer().equals(
						answer.getWrite())) {
					// 回答正确
					score += template.getScore();
				} else {
					// 回答错误，检查是否能拿部分分
					if (template.getBonusPoint() > 0
							&& question.getAnswer().contains(
									answer.getWrite())) {
						// Partial credit: when the written answer is contained in the correct one,
						// each character after trimming earns the bonus point, so bonus 0.5 with
						// answer "ABD" and write "AB" adds 1.0; an empty write matches but adds 0.
						score += template.getBonusPoint()
								* answer.getWrite().trim().length();
					} else if (template.getDeductPoint() > 0) {
						// A wrong answer with no partial match loses a fixed penalty, so the total
						// can go below zero.
						score -= template.getDeductPoint();
					}
				}
			} // for loop answers
			record.setSubmitted(true);
			record.setObtainScore(score);
			this.activity.recordRepository.updateExamRecord(record);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		final ExamRecord record = this.activity.recordRepository.getExamRecord(this.activity.paperId);
		final Paper paper = this.activity.examRepository.getPaper(this.activity.paperId);
		this.activity.sumText.setText(record.getObtainScore() + "");
		this.activity.scoreText.setText("总分数：" + paper.getScore() + "分");
		this.activity.timeText.setText("总时间：" + paper.getTime() + "分钟");
		this.activity.numberText.setText("总题量："
				+ this.activity.examRepository.listPaperGroupItems(this.activity.paperId).size() + "题");
		// Accuracy is the obtained score over the paper's full score as a percentage: 45 of 60
		// shows 75.0%.
		this.activity.obtainScoreText.setText("正确率："
				+ String.format("%.1f", record.getObtainScore() * 1.0
						/ paper.getScore() * 100) + "%");

		// Spend time is divided by 60 with one decimal, so 150 shows as 2.5.
		this.activity.spendTimeText.setText("用时："
				+ String.format("%.1f", record.getSpendTime() * 1.0F / 60) + "分钟");
		// Counts every stored answer for the paper, including ones skipped during scoring for a
		// missing question or template.
		this.activity.writeNumberText.setText("已做："
				+ this.activity.recordRepository.listExamAnswers(this.activity.paperId).size() + "题");
		this.activity.progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}

}
