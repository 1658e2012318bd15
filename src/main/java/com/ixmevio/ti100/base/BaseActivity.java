/*
 * Base activity that gives subclasses a shared title bar, the two repositories and reusable
 * dialogs. onCreate stores the activity as context. A subclass then calls initViews after setting
 * a layout that holds the title bar views, because initViews looks those views up and builds the
 * alert dialog builder from context.
 */
package com.ixmevio.ti100.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;

import java.text.SimpleDateFormat;

public class BaseActivity extends Activity {

	public Context context;
	public ProgressDialog progressDialog;
	public AlertDialog.Builder alertBuilder;
	
	protected ImageButton backButton;
	protected ImageButton moreButton;
	protected TextView titleView;
	protected TextView   subTitleView;
	
	protected LayoutInflater layoutInflater;
	public RecordRepository recordRepository;
	public ExamRepository   examRepository;
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
	
	/**
	 * Must run after setContentView: each findViewById result is cast and used directly, so a
	 * layout without btn_goback fails with a NullPointerException at setOnClickListener.
	 */
	protected final void initViews() {
		layoutInflater = getLayoutInflater();
		recordRepository = new RecordRepository(this);
		examRepository = new ExamRepository(this);
		backButton = (ImageButton) findViewById(R.id.btn_goback);
		moreButton = (ImageButton) findViewById(R.id.btn_more);
		titleView = (TextView) findViewById(R.id.tvTitle);
		subTitleView = (TextView) findViewById(R.id.tvSubTitle);
		backButton.setOnClickListener(new BackClickListener(this));
	 	
		// Back and outside touches can't dismiss this loading spinner, so subclasses must dismiss
		// it themselves.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	 	progressDialog.setMessage("正在加载中...");
	 	alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setTitle("提示");
		alertBuilder.setCancelable(false);
			
	}
}
