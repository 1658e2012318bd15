/*
 * List of created exams. The title bar's more button becomes an add button and the empty view gets
 * an exam illustration. Each onResume runs ExamListLoadTask to refill examItems, the list object
 * shared with the SectionAdapter. Add clicks and item clicks go to listener classes that receive
 * this activity.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.pager.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity implements View.OnClickListener{
	/*R.layout.activity_examlist */
	ListView examListView;//lvExamList
	RelativeLayout emptyView;//rlNodata
	List examItems = new ArrayList();
	SectionAdapter listAdapter;
	
	ExamListLoadTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examlist);
		initViews();
		titleView.setText("模拟考场");

		emptyView = (RelativeLayout) findViewById(R.id.rlNodata);
		((ImageView) findViewById(R.id.ivImage)).setImageDrawable(getResources().getDrawable(R.drawable.empty_exam));
		
		moreButton.setImageDrawable(getResources().getDrawable(R.drawable.add));
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(new ExamListAddListener(ExamListActivity.this));
		
		examListView = (ListView) findViewById(R.id.lvExamList);
	    listAdapter = new SectionAdapter(this,examItems);
	    examListView.setAdapter(listAdapter);
	    examListView.setOnItemClickListener(new ExamListItemListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new task is built on every resume, so the list is refreshed whenever the screen comes
		// back to the front.
		loadTask = new ExamListLoadTask(this, (byte) 0);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
