/*
 * Runs random practice for the current course in train mode. onCreate wires the page and answer
 * listeners, loads the course record and starts RandomLoadTask. loadQuestionIds gathers question
 * ids template by template from random items of each pattern. When the screen is destroyed, every
 * id in questionList whose stored answer is wrong becomes a mistake record, or adds to an existing
 * one.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RandomActivity extends BaseQuestionActivity implements View.OnClickListener {
	
	/**
	 * Holds the course record for the course id stored in AppPrefs; it is loaded in onCreate.
	 */
	CourseRecord paperSet;
	
	private RandomLoadTask randomTask;
	
	// Collects the ids of at most 21 questions, taken pattern by pattern
	static List<Integer> loadQuestionIds(RandomActivity activity) {
		List<Integer> questionIds = new ArrayList<Integer>();
		int count = 0;
		for (Template errorItem : (List<Template>) activity.examRepository.listTemplates()) {
			for (PaperGroupItem question : (List<PaperGroupItem>) activity.examRepository.listRandomItemsByPattern(errorItem.getPatternId())) {
				// The check stops after the 21st id, once count has run from 0 through 20. Because
				// break leaves only the inner loop, each later template is still queried but adds
				// nothing.
				if (count > 20) {
					break;
				}
				questionIds.add(Integer.valueOf(question.getId()));
				count++;
			}
		}
		return questionIds;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	    // Only request 1 with RESULT_FIRST_USER moves the page. A missing extra (-1) leaves the
	    // current page as it is.
	    if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
	    	int position = data.getIntExtra("position", -1);
	    	if (position >= 0) {
	    		currentIndex = position;
	    		questionFragment.selectPage(currentIndex);
	    	}
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_paper);
		fromActivity = FromActivity.PaperActivity;
		mode = PracticeMode.Train;
		initViews();
		titleView.setText("随手练练");
		
		questionFragment.setPageListener(new RandomPageListener(this));
		
		answerButton.setOnClickListener(new RandomAnswerClickListener(this));
		
		paperSet = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
		
		randomTask = new RandomLoadTask(this, (byte) 0);
		randomTask.execute(new Void[0]);
		
	}
	
	@Override
	protected void onDestroy() {
		// super.onDestroy runs first; the mistake bookkeeping that follows runs on the main
		// thread.
		super.onDestroy();
		
		// Each id is checked against its stored answer. An id with no paper record is skipped, and
		// the ids after it are still checked.
		for (int questionId : (List<Integer>) questionList) {
			
			PaperRecord paperRecord = recordRepository.getPaperRecord(questionId);
			
			if (paperRecord == null) continue;
			
			Question question = examRepository.loadQuestion(paperRecord.getPaperGroupItemId(), false);
			
			if (question == null) continue;
			
			// A correct answer writes no mistake record. The comparison is exact string equality
			// with the stored answer.
			if (question.getAnswer().equals(paperRecord.getWrite())) continue;
			
			ErrorRecord errorRecord = recordRepository.getMistake(paperRecord.getPaperGroupItemId());
			if (errorRecord != null) {
				// An existing mistake grows only when this answer belongs to a different paper
				// than the one it records. For example, a record from paper 5 meeting an answer
				// from paper 7 goes from 2 to 3 times, while a second answer from paper 5 leaves
				// it unchanged.
				if (errorRecord.getPaperId() != paperRecord.getPaperId()) {
					errorRecord.setTimes(errorRecord.getTimes() + 1);
					recordRepository.updateMistake(errorRecord);
				}
				continue;
			}
			// A new record starts at one error with an empty answer, stamped with today's
			// formatted date.
			errorRecord = new ErrorRecord();
			errorRecord.setCourseId(AppPrefs.getCourseId(getApplicationContext()));
			errorRecord.setCreatedate(dateFormat.format(new Date()));
			errorRecord.setPaperGroupItemId(paperRecord.getPaperGroupItemId());
			errorRecord.setTimes(1);
			errorRecord.setPaperId(paperRecord.getPaperId());
			errorRecord.setWrite("");
			recordRepository.insertMistake(errorRecord);
		}
	}

}
