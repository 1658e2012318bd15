/*
 * Answer card for a list of questions: each question id passed in the intent becomes a numbered
 * button, coloured by the answer recorded for it in the repository table that matches the calling
 * screen. onCreate turns the intent into a mode, a source screen and a paper id. Every onResume
 * decides whether only answered versus unanswered is shown, sets up the submit button and runs
 * LoadCardsTask. buildCardRows fills rowLayouts with six buttons per row, and each button's
 * listener receives this activity.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardActivity extends BaseActivity {
	/**
	 * Question ids from the intent's List extra, in card order; each entry is cast to Integer when
	 * read.
	 */
	List questionIds;
	List rowLayouts = new ArrayList();
	LinearLayout cardListLayout;//cardlist
	Button submitButton;//btnSubmit
    protected PracticeMode examMode;
    protected FromActivity sourceActivity;
    int paperId = 0;
    /**
     * When true, buttons show only answered or unanswered; when false, answered buttons also show
     * right or wrong. It stays false in Train mode because onResume changes it only for other
     * modes.
     */
    boolean showAnswerState = false;

    //按每行6个题号生成答题卡按钮
    static void buildCardRows(AnswerCardActivity activity) {
    	// Cleared first so that repeated calls start from an empty list instead of appending to
    	// earlier rows.
    	activity.rowLayouts.clear();
    	// Width 0 with weight 1 makes every cell in a row take an equal share of the row's width.
    	LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
    	LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
    			LinearLayout.LayoutParams.WRAP_CONTENT);
    	int padding = DensityUtil.dpToPx(activity, 5.0f);
    	LinearLayout rowLayout = new LinearLayout(activity);
    	for (int i = 0; i < activity.questionIds.size(); i++) {
    		// A new row starts at indexes 0, 6, 12 and so on, so 14 questions give three rows of
    		// 6, 6 and 2 buttons.
    		if (i % 6 == 0) {
    			rowLayout = new LinearLayout(activity);
    			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
    			rowLayout.setPadding(padding, padding, padding, padding);
    			activity.rowLayouts.add(rowLayout);
    		}
    		LinearLayout cellLayout = new LinearLayout(activity);
    		cellLayout.setGravity(Gravity.CENTER);
    		cellLayout.setOrientation(LinearLayout.HORIZONTAL);
    		rowLayout.addView(cellLayout, cellParams);
    		Button button = new Button(activity);
    		// The tag holds the zero-based position while the label is one-based, so button 1
    		// carries tag 0.
    		button.setTag(Integer.valueOf(i));
    		button.setText(String.valueOf(i + 1));
    		button.setTextSize(12.0f);
    		button.setGravity(Gravity.CENTER);
    		button.setPadding(0, 0, 0, 0);
    		int questionId = (Integer) activity.questionIds.get(i);
    		Question question = activity.examRepository.loadQuestion(questionId, false);
    		// Stays empty when no record exists, and the colouring below treats an empty answer as
    		// unanswered.
    		String userAnswer = "";
    		if (activity.sourceActivity == FromActivity.RecallActivity) {
    			RecallRecord recallRecord = activity.recordRepository.getRecall(questionId);
    			if (recallRecord != null) {
    				userAnswer = recallRecord.getWrite();
    			}
    		} else if (activity.sourceActivity == FromActivity.ErrorActivity) {
    			ErrorRecord errorRecord = activity.recordRepository.getMistake(questionId);
    			if (errorRecord != null) {
    				userAnswer = errorRecord.getWrite();
    			}
    		} else if (activity.sourceActivity == FromActivity.FavoriteActivity) {
    			FavoriteRecord favoriteRecord = activity.recordRepository.getFavorite(questionId);
    			if (favoriteRecord != null) {
    				userAnswer = favoriteRecord.getWrite();
    			}
    		} else if (activity.sourceActivity == FromActivity.ExamActivity) {
    			ExamAnswerRecord examAnswer = activity.recordRepository.getExamAnswer(questionId);
    			if (examAnswer != null) {
    				userAnswer = examAnswer.getWrite();
    			}
    		} else {
    			PaperRecord answerRecord = activity.recordRepository.getPaperRecord(questionId);
    			if (answerRecord != null) {
    				userAnswer = answerRecord.getWrite();
    			}
    		}
    		if (activity.showAnswerState) {
    			//只区分已答和未答
    			if (userAnswer.equals("")) {
    				button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_1));
    			} else {
    				button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_2));
    			}
    		} else if (userAnswer.equals("")) {
    			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_1));
    		} else if (question.getAnswer().equals(userAnswer)) {
    			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_3));
    		} else {
    			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_4));
    		}
    		button.setOnClickListener(new ReturnPositionClickListener(activity));
    		cellLayout.addView(button, buttonParams);
    	}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answercard);
		initViews();
		questionIds = (List)getIntent().getSerializableExtra("List");
		String configMode = getIntent().getExtras().getString("Mode");
		String configFrom = getIntent().getExtras().getString("FromActivity");
		
		// Only the strings Exam, ReadyOnly and Train set a mode; any other value leaves examMode
		// null, which onResume handles the same way as a non-Train mode.
		if (configMode.equals("Exam")){
			this.examMode = PracticeMode.Exam;
		}
		else{
			if(configMode.equals("ReadyOnly")){
				this.examMode = PracticeMode.ReadyOnly;
			}
			else{
				if (configMode.equals("Train")){
					this.examMode = PracticeMode.Train;
				}
			}
		}
		// An unmatched source name leaves sourceActivity null, so buildCardRows reads answers from
		// the paper record table.
		if (configFrom.equals("ErrorActivity")){
            this.sourceActivity = FromActivity.ErrorActivity;
		}
        else{
            if(configFrom.equals("ExamActivity")){
                this.sourceActivity = FromActivity.ExamActivity;
            }
            else{
            	 if (configFrom.equals("FavoriteActivity")){
            	  	this.sourceActivity = FromActivity.FavoriteActivity;
            	 }
            	 else{
	                if(configFrom.equals("PaperActivity")){
	                    this.sourceActivity = FromActivity.PaperActivity;
	                }else{
		                if(configFrom.equals("RandomActivity")){
		                    this.sourceActivity = FromActivity.RandomActivity;
		                }
		                else{
			                if(configFrom.equals("RecallActivity")){
			                    this.sourceActivity = FromActivity.RecallActivity;
			                }
		                }
            	  	}
            	 }
            }
        }
        paperId = getIntent().getIntExtra("PaperID", 0);
        titleView.setText("答题卡");
        cardListLayout = (LinearLayout) findViewById(R.id.cardlist);
        
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new OpenExamResultListener(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
	    	// Train mode leaves the submit button as the layout sets it and does not change
	    	// showAnswerState.
	    	if(this.examMode != PracticeMode.Train){
		    	ExamRecord examState = recordRepository.getExamRecord(paperId);
		        submitButton.setVisibility(View.VISIBLE);
		        // A submitted exam switches the card to result viewing with right and wrong
		        // colours; an unsubmitted or missing record keeps correctness hidden and offers
		        // submission instead.
		        if (examState!=null && examState.isSubmitted()){
		        	submitButton.setText("查看结果");
		        	showAnswerState = false;
		        }
		        else{
		        	showAnswerState = true;
		        	submitButton.setText("提交试卷");
		        }
	    	}
	        // Rerun on every resume, so the card reflects answers recorded while another screen
	        // was in front.
	        new LoadCardsTask(this, (byte) 0).execute();
		} catch (Exception e) {
		}
    }

}
