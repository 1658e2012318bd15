/*
 * Reads the registration code from the activity's input field and trims it. A non-empty code
 * starts ActivateTask with that code; an empty one only shows a short toast asking for a code.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

final class ActivateClickListener implements View.OnClickListener {
	final ActiveActivity activity;
	
	ActivateClickListener(final ActiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View arg0) {
		String registrar = activity.regCodeInput.getText().toString().trim();
		if (!"".equals(registrar)) {
			new ActivateTask(this.activity, (byte) 0).execute(new String[]{registrar});
		} else {
			Toast.makeText(activity.context, "请输入注册码", Toast.LENGTH_SHORT).show();
		}
	}
}
