/*
 * Submit button for an error report: an unregistered course only gets a toast, while a registered
 * one starts FeedbackSubmitThread and thanks the user at once, without waiting for the upload or
 * knowing whether it worked.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

final class FeedbackErrorSubmitClickListener implements View.OnClickListener {
	
	final FeederrorActivity activity;
	
	FeedbackErrorSubmitClickListener(final FeederrorActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!this.activity.repository.isRegister()) {
			Toast.makeText(this.activity.getApplicationContext(),
				"体验版本不支持本功能", Toast.LENGTH_SHORT).show();
		} else {
			new FeedbackSubmitThread(this).start();
			Toast.makeText(this.activity.getApplicationContext(),
					"已提交，感谢您的反馈！", Toast.LENGTH_SHORT).show();
		}
	}

}
