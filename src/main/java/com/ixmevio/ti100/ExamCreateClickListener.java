package com.ixmevio.ti100;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ixmevio.ti100.model.PaperFolder;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.Template;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the template counts, inserts a new paper and hands it to ExamCreateTask to fill with
 * questions.
 */
final class ExamCreateClickListener implements View.OnClickListener {
	final ExamCreateActivity activity;
	
	ExamCreateClickListener(final ExamCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// With no source chosen, it returns before anything is written.
		if (activity.selectedIds.length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "请选择题目来源", Toast.LENGTH_LONG).show();
			return;
		}
		
		float totalPoint = 0;
		for (int i = 0; i < activity.templateContainer.getChildCount(); i++) {
			ViewGroup itemView = (ViewGroup)activity.templateContainer.getChildAt(i);
			EditText countView = (EditText)itemView.findViewById(R.id.etNumber);
			// Each count field is first checked as on leaving it, so one still empty is refilled
			// with "1" before valueOf reads it.
			countView.getOnFocusChangeListener().onFocusChange(countView, false);
			int count = Integer.valueOf(countView.getText().toString());
			Template templateItem = (Template)countView.getTag();
			if (templateItem != null) {
				templateItem.setNumber(count);
				// Total score is the sum of count × score, e.g. 10 × 2.0 + 5 × 4.0 = 40.0. Counts
				// are saved here because ExamCreateTask rereads the template items.
				totalPoint += templateItem.getNumber() * templateItem.getScore();
				activity.examRepository.updateTemplate(templateItem);
			}
		}
		
		String paperName = "模拟考试";
		activity.timeInput.getOnFocusChangeListener().onFocusChange(activity.timeInput, false);
		String timeStr = activity.timeInput.getText().toString();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// The name ends in 14 digits, from year down to second.
		paperName += df.format(new Date());
		
		// Folder 0 is created on first use, with sort order 999999 and type 3.
		PaperFolder folder = activity.examRepository.getPaperFolder(0);
		if (folder == null) {
			folder = new PaperFolder();
			folder.setId(0);
			folder.setName("自定考试");
			folder.setSeq(999999);
			folder.setType(3);
			activity.examRepository.insertPaperFolder(folder);
		}
		
		int paperId = activity.examRepository.nextPaperId();
		// User data under the new id is reset before the paper row is inserted.
		activity.recordRepository.deleteExamRecord(paperId);
		
		Paper paper = new Paper();
		paper.setId(paperId);
		paper.setName(paperName);
		paper.setSeq(paperId);
		paper.setPaperFolderId(0);
		paper.setScore(totalPoint);
		// The pass score is always 60, whatever the total.
		paper.setPassScore(60.0f);
		// The time field, like the counts, was refilled above if empty.
		paper.setTime(Integer.valueOf(timeStr));
		activity.examRepository.insertPaper(paper);
		
		new ExamCreateTask(activity, (byte) 0).execute(paperId);
	}
}
