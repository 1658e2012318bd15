/*
 * Dialog button handler that opens ActiveActivity, starting it from the activity held by the given
 * QuickListItemClickListener; which button was pressed is not checked.
 */
package com.ixmevio.ti100;

import android.content.DialogInterface;
import android.content.Intent;

final class ActivateChoiceListener implements android.content.DialogInterface.OnClickListener {
	final QuickListItemClickListener listener;
	
	ActivateChoiceListener(QuickListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(listener.activity, ActiveActivity.class);
		listener.activity.startActivity(intent);
	}
}
