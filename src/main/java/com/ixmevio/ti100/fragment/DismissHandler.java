/*
 * Handler that dismisses the LeftMenuFragment's loading dialog on every message it receives,
 * whatever the message carries.
 */
package com.ixmevio.ti100.fragment;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	final LeftMenuFragment fragment;

	DismissHandler(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		this.fragment.loadingDialog.dismiss();
		super.handleMessage(msg);
	}
}
