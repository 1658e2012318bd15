/*
 * Marks the option buttons for a question. showAnswer walks a LinearLayout tree and calls the
 * per-button overload on each CompoundButton, passing the button's tag as the option value. That
 * overload checks the button when the saved answer contains the value, then picks one of four text
 * colours. showCustomAnswer simply forwards to it.
 */
package com.ixmevio.ti100.network;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.view.CustomRadioButton;

/**
 * Restores a saved pick on the option buttons and marks them. The option value is the button's
 * tag. With a correct answer, the correct options are shown green and a wrong pick red; with ""
 * as the correct answer only the pick is marked. A null user answer counts as no pick.
 */
public final class AnswerViewUtil {

	private static final int COLOR_RIGHT = Color.rgb(0x2E, 0x9E, 0x48);
	private static final int COLOR_WRONG = Color.rgb(0xE5, 0x39, 0x35);
	private static final int COLOR_PICK = Color.rgb(0x1E, 0x88, 0xE5);

	/**
	 * Walks the container and its nested groups (a RadioGroup is a LinearLayout) and marks every
	 * CompoundButton by its tag. Other views, such as dividers or an EditText, are left alone.
	 */
	public static void showAnswer(LinearLayout container, String correct, String user) {
		// Recursion ends at leaf views, because only LinearLayout children are entered.
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof CompoundButton) {
				showAnswer((CompoundButton) child, String.valueOf(child.getTag()), correct, user);
			} else if (child instanceof LinearLayout) {
				showAnswer((LinearLayout) child, correct, user);
			}
		}
	}

	/**
	 * Checks the button when the user answer contains its value; it never unchecks, so a restore
	 * does not clear a pick.
	 */
	public static void showAnswer(CompoundButton button, String optionValue, String correct, String user) {
		if (user == null) {
			user = "";
		}
		// The match is a substring test. With user "AC", the options "A" and "C" count as picked
		// and "B" does not. An empty answer picks nothing.
		boolean picked = !user.equals("") && user.contains(optionValue);
		if (picked && !button.isChecked()) {
			button.setChecked(true);
		}
		// correct must be non-null here; unlike user, it is not turned into an empty string. With
		// correct "AC" and user "B": A and C get COLOR_RIGHT and B gets COLOR_WRONG. With correct
		// "" and user "B", B gets COLOR_PICK.
		if (!correct.equals("") && correct.contains(optionValue)) {
			button.setTextColor(COLOR_RIGHT);
		} else if (picked) {
			button.setTextColor(correct.equals("") ? COLOR_PICK : COLOR_WRONG);
		} else {
			// A button that is neither correct nor picked is set back to font_black, which clears
			// any colour left by an earlier call on the same button.
			button.setTextColor(button.getContext().getResources().getColor(R.color.font_black));
		}
	}

	/**
	 * The true/false buttons are marked the same way.
	 */
	public static void showCustomAnswer(CustomRadioButton button, String optionValue, String correct, String user) {
		showAnswer(button, optionValue, correct, user);
	}
}
