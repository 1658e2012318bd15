package com.ixmevio.ti100;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class DeductPointFocusListener implements android.view.View.OnFocusChangeListener {
	final TemplateActivity activity;
	
	DeductPointFocusListener(TemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		EditText deductPointEdit = (EditText) view;
		// Runs on both focus gain and focus loss. A field with no digit, empty or a lone point, is
		// set to "0" first, so the parse below reads "0".
		if (!deductPointEdit.getText()
				.toString().matches(".*[0-9].*")) {
			Toast.makeText(activity.getApplicationContext(),
					"不能为空", Toast.LENGTH_SHORT).show();
			deductPointEdit.setText("0");
		} 
		float value = Float.valueOf(deductPointEdit.getText()
				.toString()).floatValue();
		// A value above 2 only triggers a toast, and the field keeps what was typed.
		if (value > 2.0F)
		{
			Toast.makeText(activity.getApplicationContext(),
					"分值不能大于2", Toast.LENGTH_SHORT).show();
		}
	}
}
