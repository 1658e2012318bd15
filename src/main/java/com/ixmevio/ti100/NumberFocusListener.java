/*
 * Checks a number field each time its focus changes and refills an empty field with "1" after a
 * toast.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class NumberFocusListener implements android.view.View.OnFocusChangeListener {
	final TemplateActivity activity;
	
	NumberFocusListener(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		EditText numberEdit = (EditText) view;
		// Only an exactly empty string is caught; whitespace or other text is left as it is.
		if ("".equals(numberEdit.getText()
				.toString())) {
			Toast.makeText(activity.getApplicationContext(),
					"不能为空", Toast.LENGTH_SHORT).show();
			numberEdit.setText("1");
		} 
	}
}
