/*
 * A RadioButton with only the code constructor. Without a (Context, AttributeSet) constructor it
 * cannot be inflated from layout XML.
 */
package com.ixmevio.ti100.view;

import android.content.Context;
import android.widget.RadioButton;

/**
 * Radio button for the true/false options, built in code by PaperPagerAdapter.
 */
public final class CustomRadioButton extends RadioButton {

	public CustomRadioButton(Context context) {
		super(context);
	}
}
