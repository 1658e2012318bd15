/*
 * Timed mock exam over one paper. onCreate creates a zeroed, unsubmitted ExamRecord if the paper
 * has none, restores the saved page and loads the questions through ExamLoadTask. Each onResume
 * rereads the record: while it is unsubmitted, a countdown starts for the paper's minutes minus
 * the time already spent; once submitted, the pager switches to read-only and the time spent is
 * shown. onPause writes back elapsed time and position while the exam is unsubmitted and cancels
 * the timer.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseQuestionActivity implements View.OnClickListener {
    private ExamLoadTask loadTask;
    private ExamRecord examRecord;
    CourseRecord examInfo;
    /**
     * Seconds left, or for a submitted exam the seconds spent; updateTimeView formats this value
     * onto the answer button.
     */
    int remainingSeconds=0;
    ExamCountDownTimer countDownTimer;
    android.app.Dialog stopDialog;
    /**
     * Seconds already used, loaded from the record in onResume and saved as its spend time in
     * onPause.
     */
    int elapsedSeconds=0;
    
    final void updateTimeView() {
    	// Example: 3725 seconds gives h 1, m (3725-3600)/60 = 2 and s 5, shown as 1:02:05; minutes
    	// and seconds are zero-padded, hours are not.
    	int h = (int) Math.floor(remainingSeconds/3600);
    	int m = (int) Math.floor((remainingSeconds - h*3600) / 60);
    	int s = (int) Math.floor((remainingSeconds - h*3600 - m*60) % 60);
        answerButton.setText(h+":"+(m<10?"0":"")+m+":"+(s<10?"0":"")+s);
    }

    //按题型抽题：题型1、2、3各取5道，题型4、6、7各取2道
    static List pickExamQuestions(ExamActivity activity) {
    	// Items are taken in the order listPaperGroupItems returns them, so the first matches of
    	// each type are kept. The result holds at most 21 ids, and any type other than 1, 2, 3, 4,
    	// 6 or 7 is dropped.
    	List list = new ArrayList();
    	int type7Count = 0;
    	int type6Count = 0;
    	int type4Count = 0;
    	int type3Count = 0;
    	int type2Count = 0;
    	int type1Count = 0;
    	for (PaperGroupItem paperQuestion : (List<PaperGroupItem>) activity.examRepository.listPaperGroupItems(activity.paperId)) {
    		switch (paperQuestion.getPatternType()) {
    		case 1:
    			if (type1Count < 5) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type1Count++;
    			}
    			break;
    		case 2:
    			if (type2Count < 5) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type2Count++;
    			}
    			break;
    		case 3:
    			if (type3Count < 5) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type3Count++;
    			}
    			break;
    		case 4:
    			if (type4Count < 2) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type4Count++;
    			}
    			break;
    		case 6:
    			if (type6Count < 2) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type6Count++;
    			}
    			break;
    		case 7:
    			if (type7Count < 2) {
    				list.add(Integer.valueOf(paperQuestion.getId()));
    				type7Count++;
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {//在点击细目时，返回题目原位置
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode ==1){
            if(resultCode == RESULT_FIRST_USER){
            	// Request code 1 with RESULT_FIRST_USER carries the chosen position back.
            	int index = intent.getIntExtra("position", -1);
    			if (index>=0) {
    				currentIndex = index;
    				//如果有定位，那就执行定位
        			questionFragment.selectPage(currentIndex);
    			}
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        //初始化基本信息
        this.fromActivity = FromActivity.ExamActivity;
        this.mode = PracticeMode.Exam;
        paperId = (Integer)getIntent().getSerializableExtra("PaperID");
        initViews();
        
        examRecord = recordRepository.getExamRecord(paperId);
        
        // onResume reads this record back with no null check, so it must exist before the first
        // resume.
        if (examRecord==null) {
            examRecord = new ExamRecord();
            examRecord.setCourseId(AppPrefs.getCourseId(context));
            examRecord.setObtainScore(0.0f);
            examRecord.setPaperId(paperId);
            examRecord.setSpendTime(0);
            examRecord.setSubmitted(false);
            recordRepository.insertExamRecord(examRecord);
        }
        
        titleView.setText("模拟考试");
        questionFragment.setPageListener(new ExamPageChangeListener(this));

        Drawable drawable = getResources().getDrawable(R.drawable.time);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        answerButton.setCompoundDrawables(null, drawable, null, null);
        answerButton.setOnClickListener(new StopDialogClickListener(this));
        
        currentIndex = recordRepository.getExamPosition(paperId);
        examInfo = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
        
        loadTask = new ExamLoadTask(this, (byte) 0);
        loadTask.execute();
        
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Once submitted, the record keeps the time and position it had; this method no longer
		// overwrites them.
		if (!examRecord.isSubmitted()) {
			examRecord.setSpendTime(elapsedSeconds);
			examRecord.setPosition(currentIndex);
			recordRepository.updateExamRecord(examRecord);
		}
	    if(countDownTimer!=null){
	    	// Set to null so that onResume builds a fresh timer from the saved time rather than
	    	// reusing a cancelled one.
	    	countDownTimer.cancel();
	    	countDownTimer = null;
	    }
	}
	
    @Override
	protected void onResume() {
		super.onResume();
        examRecord = recordRepository.getExamRecord(paperId);
        if(!examRecord.isSubmitted()){

        	// Example: a 90-minute paper with 600 seconds already spent leaves 4800 seconds, so
        	// the timer is built for 4,800,000 milliseconds.
        	Paper paper = examRepository.getPaper(paperId);
	    	//已经使用的时间
	    	elapsedSeconds = examRecord.getSpendTime();
	    	//算出剩余的时间
            remainingSeconds = paper.getTime()*60 - elapsedSeconds;
            //接着考
            countDownTimer = new ExamCountDownTimer(this, remainingSeconds * 1000);
            // The countdown stays stopped while the stop dialog is showing.
            if (stopDialog == null || !stopDialog.isShowing()) countDownTimer.start();
        }else{
        	//考试已结束，切换为只读查看
            questionFragment.getAdapter().examMode = PracticeMode.ReadyOnly;
            questionFragment.refreshAdapter();
            // Here the field holds the time spent, so the disabled button shows elapsed time
            // rather than a countdown.
            remainingSeconds = examRecord.getSpendTime();
            answerButton.setEnabled(false);
            updateTimeView();
        }
	}
}
