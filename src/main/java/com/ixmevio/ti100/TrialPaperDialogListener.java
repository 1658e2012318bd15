/*
 * Trial button of the activation prompt: it opens PaperActivity for the paper row that was tapped,
 * passing its id as "PaperID".
 */
package com.ixmevio.ti100;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixmevio.ti100.model.PaperListItem;

final class TrialPaperDialogListener implements DialogInterface.OnClickListener {
	
	final PaperListItemClickListener listener;
	/**
	 * Fixed when PaperListItemClickListener builds the prompt, so the button opens that paper even
	 * though the builder is shared.
	 */
	private final PaperListItem paper;
	
	TrialPaperDialogListener(final PaperListItemClickListener listener, final PaperListItem paper){
		this.listener = listener;
		this.paper = paper;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// 进入试用章节
		final Intent intent = new Intent(this.listener.activity, PaperActivity.class);
		intent.putExtra("PaperID", this.paper.getPaperId());
		this.listener.activity.startActivity(intent);
	}

}
