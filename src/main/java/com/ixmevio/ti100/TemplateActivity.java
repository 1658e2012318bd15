/*
 * Edits the exam templates. onCreate inflates one item_template row per template, fills in the
 * pattern name, question count, score and bonus and deduct points, and gives each field its own
 * focus listener. The save button gets SaveScoresClickListener. A touch on the screen outside the
 * fields hides the soft keyboard.
 */
package com.ixmevio.ti100;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.Pattern;

import java.util.List;

public class TemplateActivity extends BaseActivity {

	LinearLayout container;
	
	Button saveButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_template);
		initViews();
		titleView.setText("模版设置");
		
		container = (LinearLayout)findViewById(R.id.lTemplate);
		
		List<Template> templates = examRepository.listTemplates();
		for (Template template : templates) {
			// Inflating with a null parent drops the row root's layout attributes, and addView
			// then applies the container's default layout params.
			ViewGroup itemView = (ViewGroup)layoutInflater.inflate(R.layout.item_template, null);
			// The row title comes from the template's pattern name, not from the template itself.
			Pattern pattern = examRepository.getPattern(template.getPatternId());
			
			TextView nameView = (TextView)itemView.findViewById(R.id.tvName);
			EditText numberInput = (EditText)itemView.findViewById(R.id.etNumber);
			EditText scoreInput = (EditText)itemView.findViewById(R.id.etScore);
			EditText bonusPointInput = (EditText)itemView.findViewById(R.id.etBonusPoint);
			EditText deductPointInput = (EditText)itemView.findViewById(R.id.etDeductPoint);
			
			nameView.setText(pattern.getName());
			numberInput.setText(String.valueOf(template.getNumber()));
			scoreInput.setText(template.getScore() + "");
			bonusPointInput.setText(String.valueOf(template.getBonusPoint()));
			deductPointInput.setText(String.valueOf(template.getDeductPoint()));
			
			// Only the count field carries the row's Template as its tag. The other fields carry
			// none.
			numberInput.setTag(template);
			
			// Each field gets its own listener instance, created with this activity.
			numberInput.setOnFocusChangeListener(new NumberFocusListener(this));
			scoreInput.setOnFocusChangeListener(new ScoreFocusListener(this));
			bonusPointInput.setOnFocusChangeListener(new BonusPointFocusListener(this));
			deductPointInput.setOnFocusChangeListener(new DeductPointFocusListener(this));
			
			container.addView(itemView);
		}
		
		saveButton = (Button)findViewById(R.id.btnSave);
		
		saveButton.setOnClickListener(new SaveScoresClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// onTouchEvent receives only touches that no child view consumed. peekDecorView can return
		// null before the window decor exists, which is why it is checked.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}
	
}
