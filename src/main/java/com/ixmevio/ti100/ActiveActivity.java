/*
 * Screen for entering a course registration code. It loads the current course's record by the
 * course id kept in AppPrefs and shows that record's name and stored code. When the course is
 * already registered it disables both the code field and the activate button. Activation and the
 * live character count are handled by listener classes that receive this activity.
 */
package com.ixmevio.ti100;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.ActivationResult;
import com.ixmevio.ti100.model.CourseRecord;

public class ActiveActivity extends BaseActivity {
	TextView courseNameText;//tvCourseName
	EditText regCodeInput;//etRegcode
	TextView lengthText;//tvLength
	ActivationResult cachedRecord;
	Button activeButton;//btnActive
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		initViews();
		titleView.setText("激活题库");
		courseNameText = (TextView) findViewById(R.id.tvCourseName);
		regCodeInput = (EditText) findViewById(R.id.etRegcode);
		lengthText = (TextView) findViewById(R.id.tvLength);
		
		activeButton = (Button) findViewById(R.id.btnActive);
	    activeButton.setOnClickListener(new ActivateClickListener(this));
	    //键入注册码字数统计
	    regCodeInput.addTextChangedListener(new CharCountTextWatcher(this));
	    // A null record leaves the name and code fields as the layout defines them and keeps the
	    // button enabled.
	    CourseRecord courseStore = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
	    if(courseStore!=null){
	    	courseNameText.setText(courseStore.getName());
	    	regCodeInput.setText(courseStore.getRegcode());
	    	if (courseStore.isRegister()) {
	    		activeButton.setText("已激活");
	    	    regCodeInput.setEnabled(false);
	    	    activeButton.setEnabled(false);
			}
	    }
	}
	
	/**
	 * Touches that reach the activity, meaning ones no child view consumed, close the soft
	 * keyboard of whichever view holds focus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = getCurrentFocus();
		if (focusedView != null) {
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
