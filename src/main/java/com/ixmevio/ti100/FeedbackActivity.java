/*
 * Feedback screen: onCreate shows the layout, runs initViews and hands submit clicks to a
 * FeedbackSubmitClickListener built with this activity.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.Button;

import com.ixmevio.ti100.base.BaseActivity;

//意见反馈 
public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		
		Button submitButton = (Button)this.findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
	}
}
