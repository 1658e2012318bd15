/*
 * Handles WelcomeActivity's messages according to message.what. Code 12 compares the fetched
 * version with the installed one, 13 enters the course list, and 14 installs the APK file carried
 * in obj. Code 15 toasts a download error and then enters the list. Code 11, sent by
 * DatabaseInitThread, toasts a database failure and finishes the activity. Any other code is
 * ignored.
 */
package com.ixmevio.ti100;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixmevio.ti100.network.AppInfo;

import java.io.File;

final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	
	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 12:
			String appVersion = AppInfo.getLocalVersion(activity.context);
			// Versions are compared number by number: "1.10" against "1.9" or "1.0.1" against "1.0"
			// shows the update dialog, while an equal or lower version continues.
			String[] updatedVersion = activity.versionInfo.getVersion().trim().split("\\.");
			String[] currentVersion = appVersion.trim().split("\\.");
			int newer = 0;
			// A missing part counts as 0, so 1.0 and 1.0.0 compare equal. The loop stops at the
			// first part that differs, and each part must parse as an int.
			for (int i = 0; newer == 0 && i < Math.max(updatedVersion.length, currentVersion.length); i++) {
				newer = Integer.compare(i < updatedVersion.length ? Integer.parseInt(updatedVersion[i]) : 0,
						i < currentVersion.length ? Integer.parseInt(currentVersion[i]) : 0);
			}
			if (newer > 0) {
				WelcomeActivity.showUpgradeDialog(activity);
			} else {
				WelcomeActivity.enterCourseList(activity);
			}
			break;

		case 13:
			WelcomeActivity.enterCourseList(activity);
			break;

		case 14:
			File apkFile = (File) message.obj;
			activity.installApk(apkFile);
			break;

		case 15:
			Toast.makeText(activity.context, "下载数据异常", Toast.LENGTH_LONG).show();
			WelcomeActivity.enterCourseList(activity);
			break;

		case 11:
			Toast.makeText(activity.context, "数据库初始化失败", Toast.LENGTH_LONG).show();
			activity.finish();
			break;

		default:
			return;
		}
	}
}
