/*
 * Runs the memory-review session in train mode. onCreate wires the page and answer listeners,
 * keeps the rlNodata view in noDataView and starts RecallLoadTask. On destroy, each id in
 * questionList that has a recall record with a non-empty answer is advanced one step and stamped
 * with today's formatted date.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.RecallRecord;

import java.util.Date;
import java.util.List;

public class RecallActivity extends BaseQuestionActivity {
	
	private RecallLoadTask recallTask;
	
	RelativeLayout noDataView;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	    
	    // Only request 1 with RESULT_FIRST_USER moves the page, and a missing position (-1) is
	    // ignored.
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
		fromActivity = FromActivity.RecallActivity;
		mode = PracticeMode.Train;
		initViews();
		titleView.setText("科学记忆");
		
		noDataView = (RelativeLayout)findViewById(R.id.rlNodata);
		
		questionFragment.setPageListener(new RecallPageListener(this));
		answerButton.setOnClickListener(new RecallAnswerClickListener(this));
		
		recallTask = new RecallLoadTask(this, (byte) 0);
		recallTask.execute(new Void[0]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		for (int questionId : (List<Integer>) questionList) {
			
			RecallRecord recallRecord = recordRepository.getRecall(questionId);
			
			if (recallRecord == null) { continue; }
			
			// Only answered records move on. Unanswered ones keep their step and last date; for
			// example, an answered record at step 2 goes to step 3.
			if (recallRecord.getWrite().equals("")) continue;
			
			recallRecord.setLastDate(dateFormat.format(new Date()));
			recallRecord.setStep(recallRecord.getStep() + 1);
			// Clearing the answer means a later destroy will not advance this record again unless
			// it is answered anew.
			recallRecord.setWrite("");
			
			recordRepository.updateRecall(recallRecord);
		}
	}

}
