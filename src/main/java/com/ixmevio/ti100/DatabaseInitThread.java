package com.ixmevio.ti100;

import android.os.Message;

import com.ixmevio.ti100.network.AssetCopier;

import java.io.File;

final class DatabaseInitThread extends Thread {
	final WelcomeActivity activity;

	DatabaseInitThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		File dbFile = new File(activity.getFilesDir(), "android_package.db");
		// Copies the database from the app's assets only when the file is missing or empty; an
		// existing non-empty file is kept.
		if (!dbFile.exists() || dbFile.length() <= 0L) {
			String dbPath = AssetCopier.copy(activity.context, "android_package.db", dbFile.getAbsolutePath());
			// A null path posts 11, and the handler then shows an error and finishes. Success
			// posts nothing from here.
			if (dbPath == null) {
				Message msg = Message.obtain();
				msg.what = 11;
				activity.handler.sendMessage(msg);
				return;
			}
		}
	}
}
