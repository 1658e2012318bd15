package com.ixmevio.ti100;

import android.view.View;

final class DeleteCurrentClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    DeleteCurrentClickListener(ErrorActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.questionFragment.bindItem(activity.currentIndex);
    }
}
