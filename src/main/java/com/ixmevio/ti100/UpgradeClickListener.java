/*
 * Starts the APK download when any dialog button is clicked; the value of which is ignored.
 */
package com.ixmevio.ti100;

import android.content.DialogInterface;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    UpgradeClickListener(WelcomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// The dialog is shown before the thread starts, because ApkDownloadThread dismisses it when it
	// ends.
	activity.progressDialog.show();
	new ApkDownloadThread(this).start();
    }
}
