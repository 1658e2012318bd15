package com.ixmevio.ti100;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearConfirmClickListener implements DialogInterface.OnClickListener {
    final ClearDialogClickListener clickListener;

    ClearConfirmClickListener(ClearDialogClickListener clickListener) {
	this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	if (clickListener.activity.paperCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearRanks();
	}
	if (clickListener.activity.mistakeCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearComments();
	}
	if (clickListener.activity.favoriteCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearFavorites();
	}
	if (clickListener.activity.recallCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearMocks();
	}
	if (clickListener.activity.examCheckBox.isChecked()) {
	    clickListener.activity.examRepository.applyPendingAnswers();
	    clickListener.activity.recordRepository.deleteStats();
	    clickListener.activity.recordRepository.clearReviews();
	}
	if (clickListener.activity.historyCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearHistory();
	}
	Toast.makeText(clickListener.activity.getApplicationContext(), "清除完成", Toast.LENGTH_SHORT).show();
    }
}
