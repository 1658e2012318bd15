/*
 * Keeps ActiveActivity's length label in step with its registration code input by writing the
 * input's character count after each edit, so an empty input shows "0"; the other two callbacks do
 * nothing.
 */
package com.ixmevio.ti100;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountTextWatcher implements TextWatcher {
	
	final ActiveActivity activity;
	
	CharCountTextWatcher(final ActiveActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		this.activity.lengthText.setText(this.activity.regCodeInput.getText().length() + "");
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		
	}
	
}
