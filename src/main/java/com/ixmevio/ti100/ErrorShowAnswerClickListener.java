package com.ixmevio.ti100;

import android.view.View;

final class ErrorShowAnswerClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorShowAnswerClickListener(ErrorActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.questionFragment.bindItem(activity.currentIndex);
    }
}
