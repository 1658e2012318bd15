package com.ixmevio.ti100;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class ScoreFocusListener implements android.view.View.OnFocusChangeListener {
	final TemplateActivity activity;
	
	ScoreFocusListener(TemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		// Runs on both focus gain and focus loss. A field with no digit, empty or a lone point, is
		// refilled with "1".
		EditText scoreEdit = (EditText) view;
		if (!scoreEdit.getText()
				.toString().matches(".*[0-9].*")) {
			Toast.makeText(activity.getApplicationContext(),
					"不能为空", Toast.LENGTH_SHORT).show();
			scoreEdit.setText("1");
		} else {
			float value = Float.valueOf(scoreEdit.getText()
					.toString()).floatValue();
			// Only a value equal to zero is replaced with "1". Any other number stays as typed.
			if (value == 0.0F)
			{
				Toast.makeText(activity.getApplicationContext(),
						"分数必须大于0", Toast.LENGTH_SHORT).show();
				scoreEdit.setText("1");
			}
		}
	}
}
