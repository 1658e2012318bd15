package com.ixmevio.ti100;

import android.content.DialogInterface;

final class WelcomeDialogClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    WelcomeDialogClickListener(WelcomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	activity.progressDialog.show();
	new ApkDownloadThread(this).start();
    }
}
