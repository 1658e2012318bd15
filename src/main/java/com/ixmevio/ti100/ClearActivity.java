/*
 * Clear-records screen: after the shared views are set up it binds six check boxes and passes the
 * activity to the clear button's listener. That listener can read the check boxes through these
 * package-private fields.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.ixmevio.ti100.base.BaseActivity;

public class ClearActivity extends BaseActivity {
	/* R.layout.activity_clear */
	CheckBox paperCheckBox;//cbPaper
	CheckBox mistakeCheckBox;//cbMistake
	CheckBox favoriteCheckBox;//cbFavorite
	CheckBox recallCheckBox;//cbRecall
	CheckBox examCheckBox;//cbExam
	CheckBox historyCheckBox;//cbHistory
	Button clearButton;//btnClear

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear);
		initViews();
		titleView.setText("清除记录");
		
		paperCheckBox = (CheckBox) findViewById(R.id.cbPaper);
		mistakeCheckBox = (CheckBox) findViewById(R.id.cbMistake);
		favoriteCheckBox = (CheckBox) findViewById(R.id.cbFavorite);
		recallCheckBox = (CheckBox) findViewById(R.id.cbRecall);
		examCheckBox = (CheckBox) findViewById(R.id.cbExam);
		historyCheckBox = (CheckBox) findViewById(R.id.cbHistory);
		
		clearButton = (Button) findViewById(R.id.btnClear);
	    clearButton.setOnClickListener(new ClearDialogClickListener(this));
	}
	
}
