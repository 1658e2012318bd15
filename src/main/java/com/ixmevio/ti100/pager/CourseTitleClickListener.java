/*
 * Handles a tap on a course title by making it the current course. It then downloads the course's
 * database when none is open, checks for a newer version when upgrades are enabled, or goes
 * straight to the main screen. The download and version-check threads report back through the
 * adapter's handler.
 */
package com.ixmevio.ti100.pager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixmevio.ti100.MainActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.network.ServerRequests;

final class CourseTitleClickListener implements View.OnClickListener {
	final CourseListAdapter adapter;
	private final CourseRecord course;

	CourseTitleClickListener(final CourseListAdapter owner,
			final CourseRecord course) {
		this.adapter = owner;
		this.course = course;
	}

	@Override
	public final void onClick(View view) {
		// The database is reopened only when the course changes; tapping the current course reuses
		// whatever DatabaseManager already holds.
		if (AppPrefs.getCourseId(adapter.context) != course.getCourseId()) {
			AppPrefs.setCourseId(adapter.getContext(), course.getCourseId());
			DatabaseManager.openDatabase(adapter.context);
		}

		if (DatabaseManager.database == null) {
			if (ServerRequests.isNetworkAvailable(adapter.context)) {
				adapter.downloadDialog.dismiss();
				adapter.downloadDialog
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				adapter.downloadDialog.setMessage("正在下载中");
				adapter.downloadDialog.show();
				new DownloadThread(adapter).start();
			} else {
				Toast.makeText(adapter.context, "检查没有网络",
						Toast.LENGTH_LONG).show();
				// Code 11 follows the no-network toast with the handler's download-failure toast.
				Message msg = Message.obtain();
				msg.what = 11; // 下载失败
				adapter.handler.sendMessage(msg);
			}
		} else {
			if (AppPrefs.isUpgradeEnabled(adapter.context)) {
				adapter.checkDialog.setMessage("检查版本");
				// The spinner stays up until VersionCheckThread dismisses it.
				adapter.checkDialog.show();
				new VersionCheckThread(adapter).start();
			} else {
				if (DatabaseManager.database != null) {
					final Intent intent = new Intent(adapter.context, MainActivity.class);
					adapter.context.startActivity(intent);
					((Activity) adapter.context).finish();
				}
			}
		}
	}
}
