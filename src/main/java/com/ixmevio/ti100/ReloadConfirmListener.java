package com.ixmevio.ti100;

import android.content.DialogInterface;

/**
 * The confirm button of the reload dialog, which delegates to ReloadActivity.startReload.
 */
final class ReloadConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ReloadClickListener listener;
	
	ReloadConfirmListener(ReloadClickListener listener){
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ReloadActivity.startReload(listener.activity);
	}
}
