/*
 * Returns a chosen question position to the caller and closes the card activity. The clicked
 * view's tag, which must be an Integer, is sent back as the position extra with RESULT_FIRST_USER.
 */
package com.ixmevio.ti100;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ReturnPositionClickListener implements View.OnClickListener {
    final AnswerCardActivity activity;

    ReturnPositionClickListener(AnswerCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	int position = (Integer) v.getTag();
	Intent data = new Intent();
	data.putExtra("position", position);
	activity.setResult(Activity.RESULT_FIRST_USER, data);
	activity.finish();
    }
}
