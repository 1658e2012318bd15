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
	    clickListener.activity.userDataDao.clearRanks();
	}
	if (clickListener.activity.mistakeCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearComments();
	}
	if (clickListener.activity.favoriteCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearFavorites();
	}
	if (clickListener.activity.recallCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearMocks();
	}
	if (clickListener.activity.examCheckBox.isChecked()) {
	    clickListener.activity.questionDao.applyPendingAnswers();
	    clickListener.activity.userDataDao.deleteStats();
	    clickListener.activity.userDataDao.clearReviews();
	}
	if (clickListener.activity.historyCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearHistory();
	}
	Toast.makeText(clickListener.activity.getApplicationContext(), "清除完成", Toast.LENGTH_SHORT).show();
    }
}
