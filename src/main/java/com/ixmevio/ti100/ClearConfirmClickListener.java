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
	    clickListener.activity.userDataDao.clearPaperRecords();
	}
	if (clickListener.activity.mistakeCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearErrorRecords();
	}
	if (clickListener.activity.favoriteCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearFavoriteRecords();
	}
	if (clickListener.activity.recallCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearRecallRecords();
	}
	if (clickListener.activity.examCheckBox.isChecked()) {
	    clickListener.activity.questionDao.clearExamData();
	    clickListener.activity.userDataDao.clearExamRecords();
	    clickListener.activity.userDataDao.clearExamCards();
	}
	if (clickListener.activity.historyCheckBox.isChecked()) {
	    clickListener.activity.userDataDao.clearHistoryRecords();
	}
	Toast.makeText(clickListener.activity.getApplicationContext(), "清除完成", Toast.LENGTH_SHORT).show();
    }
}
