/*
 * Dialog button handler that opens ActiveActivity from the paper list's activity;
 * PaperListItemClickListener sets it as the positive button of the activation prompt it shows for
 * an unregistered course.
 */
package com.ixmevio.ti100;

import android.content.DialogInterface;
import android.content.Intent;

final class ActivateDialogListener implements DialogInterface.OnClickListener {
	
	final PaperListItemClickListener listener;
	
	ActivateDialogListener(final PaperListItemClickListener listener){
		this.listener = listener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(this.listener.activity, ActiveActivity.class);
		this.listener.activity.startActivity(intent);
	}

}
