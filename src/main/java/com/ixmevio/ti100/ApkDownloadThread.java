/*
 * Downloads the APK whose URL sits in the welcome activity's versionInfo, on a thread that
 * UpgradeClickListener starts after showing the progress dialog. The outcome goes to that
 * activity's handler as one message, and the dialog is then dismissed.
 */
package com.ixmevio.ti100;

import android.os.Message;

import com.ixmevio.ti100.network.DownloadException;
import com.ixmevio.ti100.network.ServerRequests;

import java.io.File;

final class ApkDownloadThread extends Thread {
    final UpgradeClickListener clickListener;

    ApkDownloadThread(UpgradeClickListener clickListener) {
	this.clickListener = clickListener;
    }

    @Override
    public final void run() {
	// The message starts as what 15 and becomes 14, carrying the File, only when downloadToFile
	// returns non-null. A DownloadException or a null file leaves it at 15, so the handler always
	// gets exactly one message.
	Message msg = Message.obtain();
	msg.what = 15;
	try {
	    String urlStr = clickListener.activity.versionInfo.getApkUrl();
	    String fileName = WelcomeActivity.getFileName(urlStr);
	    System.out.print("fileName" + fileName);
	    File file = ServerRequests.downloadToFile(urlStr, ServerRequests.getDownloadPath(), fileName, clickListener.activity.progressDialog);
	    if (file != null) {
		msg.what = 14;
		msg.obj = file;
	    }
	} catch (DownloadException e) {
	    e.printStackTrace();
	}
	clickListener.activity.handler.sendMessage(msg);
	clickListener.activity.progressDialog.dismiss();
    }
}
