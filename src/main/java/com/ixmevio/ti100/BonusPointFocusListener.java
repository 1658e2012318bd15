package com.ixmevio.ti100;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class BonusPointFocusListener implements android.view.View.OnFocusChangeListener {
	final TemplateActivity activity;
	
	BonusPointFocusListener(TemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		EditText bonusPointEdit = (EditText) view;
		// Runs on both focus gain and focus loss. A field with no digit, empty or a lone point, is
		// set to "0" first, so the parse below reads "0".
		if (!bonusPointEdit.getText()
				.toString().matches(".*[0-9].*")) {
			Toast.makeText(activity.getApplicationContext(),
					"不能为空", Toast.LENGTH_SHORT).show();
			bonusPointEdit.setText("0");
		} 
		float value = Float.valueOf(bonusPointEdit.getText()
				.toString()).floatValue();
		// A value above 2 only triggers a toast, and the field keeps what was typed.
		if (value > 2.0F)
		{
			Toast.makeText(activity.getApplicationContext(),
					"分值不能大于2", Toast.LENGTH_SHORT).show();
		}
	}
}
