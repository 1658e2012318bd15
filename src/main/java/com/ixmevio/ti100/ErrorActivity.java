/*
 * Retry screen for wrong answers: a question pager fixed to Train mode with ErrorActivity as its
 * source. Page changes and the answer button are handled by listeners that receive this activity,
 * and LoadErrorsTask loads the questions once setup is done. A position picked on another screen
 * is restored when that screen returns.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.Bundle;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;

public class ErrorActivity extends BaseQuestionActivity {

	private LoadErrorsTask loadTask;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {//在点击细目时，返回题目原位置
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode ==1){
			if(resultCode == RESULT_FIRST_USER){
				// Only request code 1 together with RESULT_FIRST_USER is handled; -1, the default
				// when no position extra is present, leaves the page unchanged.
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
        paperId = (Integer)getIntent().getSerializableExtra("PaperID");
        //初始化基本信息
        this.fromActivity = FromActivity.ErrorActivity;
        this.mode = PracticeMode.Train;
        initViews();
        
        titleView.setText("错题重做");
        questionFragment.setPageListener(new ErrorPageChangeListener(this));

        // Here the answer button shows the current question's answer.
        answerButton.setOnClickListener(new ErrorAnswerClickListener(this));

        loadTask = new LoadErrorsTask(this, (byte) 0);
        loadTask.execute();
	}
}
