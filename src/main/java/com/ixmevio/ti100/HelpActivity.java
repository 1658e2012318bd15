/*
 * Static help screen: onCreate shows the layout, runs initViews and sets the title.
 */
package com.ixmevio.ti100;

import android.os.Bundle;

import com.ixmevio.ti100.base.BaseActivity;

// 功能介绍
public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initViews();
		
		this.titleView.setText("功能介绍");
	}
}
