/*
 * Runs after ExamCreateClickListener has saved each template's count and inserted the paper row,
 * and takes that paper id as its only parameter. For each template with a positive count, it
 * inserts a paper group that copies the template's name, pattern, order and bonus and deduct
 * points. It then adds questions drawn at random from activity.selectedIds through
 * ExamCreateActivity.addPaperQuestion. The activity's progress dialog is shown in onPreExecute and
 * dismissed in onPostExecute.
 */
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
 * Fills a new paper with one section per template item and picks random questions from the chosen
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
	protected final Object doInBackground(final Object... params) {
		// ExamCreateClickListener passes the new paper id as an Integer, so params[0] must hold
		// that id.
		int paperId = (Integer) params[0];
		List<Template> templateItems = this.activity.examRepository.listTemplates();
		for (Template templateItem : templateItems) {
			// A zero or negative count produces no paper group at all, not an empty one.
			if (templateItem.getNumber() <= 0) {
				continue;
			}
			
			int paperGroupId = this.activity.examRepository.nextPaperGroupId();
			PaperGroup paperGroup = new PaperGroup();
			paperGroup.setPaperId(paperId);
			paperGroup.setId(paperGroupId);
			paperGroup.setName(templateItem.getName());
			paperGroup.setPatternId(templateItem.getPatternId());
			paperGroup.setSeq(templateItem.getSeq());
			paperGroup.setBonusPoint(templateItem.getBonusPoint());
			paperGroup.setDeductPoint(templateItem.getDeductPoint());
			
			this.activity.examRepository.insertPaperGroup(paperGroup);
			
			int count = 0;
			// Keeps the combine or indefinite group ids already expanded, so a group is added only
			// once even when several of its items are drawn.
			java.util.Set<Integer> groups = new java.util.HashSet<Integer>();
			Pattern pattern = this.activity.examRepository.getPattern(templateItem.getPatternId());
			// Types 1 to 4 add one question per drawn item. Types 6 and 7 expand each drawn item
			// into every member of its group. Any other type leaves the inserted paper group
			// without questions.
			switch (pattern.getPatternType()) {
			case 1:
			case 2:
			case 3:
			case 4:
				List<PaperGroupItem> questions = this.activity.examRepository.listRandomItemsByPatternAndPapers(templateItem.getPatternId(), templateItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions) {
					// Caps the section at the template count even if the query returns more rows.
					if (count >= templateItem.getNumber()) {
						break;
					}
					
					ExamCreateActivity.addPaperQuestion(this.activity, question.getItemId(), paperId, paperGroupId, pattern.getId(), pattern.getPatternType());
					count++;
				}
				break;
			case 6:
				List<PaperGroupItem> questions6 = this.activity.examRepository.listRandomItemsByPatternAndPapers(templateItem.getPatternId(), templateItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions6) {
					int combineId = this.activity.examRepository.getCombineChoice(question.getItemId()).getCombineId();
					if (!groups.add(combineId)) continue;
					List<CombineChoice> combineChoices = this.activity.examRepository.listCombineChoices(combineId);
					for (CombineChoice combineChoice : combineChoices) {
						// The cap works per member. For example, with a count of 5 and groups of
						// 3, the first group adds 3 and the second adds 2. Later groups are still
						// looked up, but the inner loop breaks at once.
						if (count >= templateItem.getNumber()) {
							break;
						}
						
						ExamCreateActivity.addPaperQuestion(this.activity, combineChoice.getId(), paperId, paperGroupId, pattern.getId(), pattern.getPatternType());
						count++;
					}
				}
				break;
			case 7:
				List<PaperGroupItem> questions7 = this.activity.examRepository.listRandomItemsByPatternAndPapers(templateItem.getPatternId(), templateItem.getNumber(), this.activity.selectedIds);
				for (PaperGroupItem question : questions7) {
					int indefiniteId = this.activity.examRepository.getIndefiniteChoice(question.getItemId()).getIndefiniteId();
					if (!groups.add(indefiniteId)) continue;
					List<IndefiniteChoice> indefiniteChoices = this.activity.examRepository.listIndefiniteChoices(indefiniteId);
					for (IndefiniteChoice indefiniteChoice : indefiniteChoices) {
						// The same per-member cap as for combine groups applies to indefinite
						// groups.
						if (count >= templateItem.getNumber()) {
							break;
						}
						
						ExamCreateActivity.addPaperQuestion(this.activity, indefiniteChoice.getId(), paperId, paperGroupId, pattern.getId(), pattern.getPatternType());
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
		// The dialog is dismissed before finish(), so it is gone before the activity is torn down.
		this.activity.progressDialog.dismiss();
		this.activity.finish();
		super.onPostExecute(result);
	}
	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}
}
