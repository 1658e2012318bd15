package com.ixmevio.ti100;

import android.os.AsyncTask;

import com.ixmevio.ti100.model.PaperGroup;
import com.ixmevio.ti100.model.CombineChoice;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.IndefiniteChoice;
import com.ixmevio.ti100.model.Pattern;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.List;

/**
 * Fills a new paper with one section per pattern item and picks random questions from the chosen
 * sources. When it finishes, it closes the creation screen.
 */
final class ExamCreateTask extends AsyncTask {
	
	final ExamCreateActivity activity;
	
	private ExamCreateTask(final ExamCreateActivity activity) {
		this.activity = activity;
	}
	
	ExamCreateTask(final ExamCreateActivity activity, final byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(final Object... arg0) {
		// The first parameter is the paper id.
		int paperId = ((Integer[])arg0)[0].intValue();
		List<Template> patternItems = this.activity.examRepository.listAllErrors();
		for (Template errorItem : patternItems) {
			// Items with a count of zero or less get no section.
			if (errorItem.getNumber() <= 0) {
				continue;
			}
			
			// Each section gets a fresh id and copies title, order, bonus point and deduct point
			// from its template item.
			int aId = this.activity.examRepository.countAnswers();
			PaperGroup answerItem = new PaperGroup();
			answerItem.setPaperId(paperId);
			answerItem.setId(aId);
			answerItem.setName(errorItem.getName());
			answerItem.setPatternId(errorItem.getPatternId());
			answerItem.setSeq(errorItem.getSeq());
			answerItem.setBonusPoint(errorItem.getBonusPoint());
			answerItem.setDeductPoint(errorItem.getDeductPoint());
			
			this.activity.examRepository.saveAnswer(answerItem);
			
			int count = 0;
			java.util.Set<Integer> groups = new java.util.HashSet<Integer>();
			Pattern pattern = this.activity.examRepository.getNote(errorItem.getPatternId());
			// Types 1–4 add one item per question. Types 6 and 7 expand each picked question into
			// its group. Any other type leaves the section empty.
			switch (pattern.getPatternType()) {
			case 1:
			case 2:
			case 3:
			case 4:
				List<PaperGroupItem> questions = this.activity.examRepository.searchQuestions(errorItem.getPatternId(), errorItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions) {
					// This caps the items at the count even if more questions come back.
					if (count >= errorItem.getNumber()) {
						break;
					}
					
					ExamCreateActivity.addPaperQuestion(this.activity, question.getItemId(), paperId, aId, pattern.getId(), pattern.getPatternType());
					count++;
				}
				break;
			case 6:
				List<PaperGroupItem> questions6 = this.activity.examRepository.searchQuestions(errorItem.getPatternId(), errorItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions6) {
					int mId = this.activity.examRepository.getExplanation(question.getItemId()).getCombineId();
					if (!groups.add(mId)) continue;
					List<CombineChoice> chapters = this.activity.examRepository.listExplanations(mId);
					for (CombineChoice chapter : chapters) {
						// The count limits items, not groups, e.g. a count of 5 with groups of 3
						// takes 3 and then 2. The break only leaves the inner loop.
						if (count >= errorItem.getNumber()) {
							break;
						}
						
						ExamCreateActivity.addPaperQuestion(this.activity, chapter.getId(), paperId, aId, pattern.getId(), pattern.getPatternType());
						count++;
					}
				}
				break;
			case 7:
				List<PaperGroupItem> questions7 = this.activity.examRepository.searchQuestions(errorItem.getPatternId(), errorItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions7) {
					int mId = this.activity.examRepository.getPaper(question.getItemId()).getIndefiniteId();
					if (!groups.add(mId)) continue;
					List<IndefiniteChoice> indefiniteChoices = this.activity.examRepository.listPapers(mId);
					for (IndefiniteChoice indefiniteChoice : indefiniteChoices) {
						if (count >= errorItem.getNumber()) {
							break;
						}
						
						ExamCreateActivity.addPaperQuestion(this.activity, indefiniteChoice.getId(), paperId, aId, pattern.getId(), pattern.getPatternType());
						count++;
					}
				}
				break;
			}
		}
		
		return null;
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		// Closes the creation screen once the paper is filled.
		this.activity.progressDialog.dismiss();
		this.activity.finish();
		super.onPostExecute((Void)result);
	}
	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}
}
