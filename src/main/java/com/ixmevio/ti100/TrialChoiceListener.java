/*
 * Dialog button handler for the trial choice. It opens QuickActivity for the paper it was built
 * with, passing that paper's id as the PaperID extra and starting it from the listener's activity.
 */
package com.ixmevio.ti100;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixmevio.ti100.model.PaperListItem;

final class TrialChoiceListener implements android.content.DialogInterface.OnClickListener {
	final QuickListItemClickListener listener;
	private final PaperListItem paper;

	TrialChoiceListener(QuickListItemClickListener item, PaperListItem papers) {
		listener = item;
		paper = papers;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(listener.activity, QuickActivity.class);
		intent.putExtra("PaperID", paper.getPaperId());
		listener.activity.startActivity(intent);
	}
}
