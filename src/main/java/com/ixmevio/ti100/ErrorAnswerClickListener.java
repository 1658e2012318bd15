/*
 * On any click, rebinds the error activity's questionFragment to the question at the activity's
 * currentIndex.
 */
package com.ixmevio.ti100;

import android.view.View;

final class ErrorAnswerClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorAnswerClickListener(ErrorActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.questionFragment.bindItem(activity.currentIndex);
    }
}
