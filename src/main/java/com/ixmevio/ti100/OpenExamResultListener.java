/*
 * Opens the exam result screen for the answer card's paper. It passes the paperId as the PaperID
 * extra and starts the screen from the activity's stored context.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;

final class OpenExamResultListener implements View.OnClickListener {
    final AnswerCardActivity activity;

    OpenExamResultListener(AnswerCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	Intent intent = new Intent(activity.context, ExamResultActivity.class);
	intent.putExtra("PaperID", activity.paperId);
	activity.context.startActivity(intent);
    }
}
