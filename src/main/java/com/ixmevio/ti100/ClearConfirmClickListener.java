/*
 * Runs when the user confirms the clear dialog. Each checked box on the activity selects one
 * category of stored records, which is wiped through the activity's repositories, and then a short
 * toast reports completion. The boxes are independent, so any combination, including none, is
 * handled in one pass.
 */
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
	    clickListener.activity.recordRepository.clearPaperRecords();
	}
	if (clickListener.activity.mistakeCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearMistakes();
	}
	if (clickListener.activity.favoriteCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearFavorites();
	}
	if (clickListener.activity.recallCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearRecalls();
	}
	// The exam box is the only one that touches two repositories: custom papers are deleted first,
	// then exam records and saved exam answers are cleared.
	if (clickListener.activity.examCheckBox.isChecked()) {
	    clickListener.activity.examRepository.deleteCustomPapers();
	    clickListener.activity.recordRepository.clearExamRecords();
	    clickListener.activity.recordRepository.clearExamAnswers();
	}
	if (clickListener.activity.historyCheckBox.isChecked()) {
	    clickListener.activity.recordRepository.clearHistory();
	}
	// The toast is shown even when no box was checked and nothing was cleared.
	Toast.makeText(clickListener.activity.getApplicationContext(), "清除完成", Toast.LENGTH_SHORT).show();
    }
}
