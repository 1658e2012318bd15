/*
 * Checks the current course against the server on a worker thread: first whether a registered
 * course's code has been locked, then whether a newer version exists. It ends by dismissing the
 * check dialog and posting code 15 or 100, possibly after a code 20.
 */
package com.ixmevio.ti100.pager;

import android.os.Message;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckThread extends Thread {
	final CourseListAdapter adapter;
	final CourseRecord course;
	int courseId;

	VersionCheckThread(final CourseListAdapter owner) {
		adapter = owner;
		courseId = AppPrefs.getCourseId(owner.context);
		// The record is read when the thread is built, on the caller's thread, not in run.
		course = owner.recordRepository.getCourseRecord(courseId);
	}

	@Override
	public final void run() {
		//检查是否锁定
		if (course.isRegister()) {
			try {
				final Map params = new HashMap();
				params.put("regcode", String.valueOf(course.getRegcode()));
				final String jsonBuff = ServerRequests.check(params);
				if (!"".equals(jsonBuff)) {
					final JSONObject json = new JSONObject(jsonBuff);
					int isLock = json.getInt("IsLock");
					// Only an IsLock value of 7 clears the registration and posts code 20. Any
					// other value or failure leaves the record as it is, and the version check
					// still runs.
					if (isLock == 7) {
						course.setRegister(false);
						adapter.recordRepository.updateCourseRecord(course);
						final Message msg = Message.obtain();
						msg.what = 20; // 注册码已锁定
						adapter.handler.sendMessage(msg);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		boolean isMatch = true;
		try {
			// 检查版本号
			final Map params = new HashMap();
			params.put("courseid", String.valueOf(course.getCourseId()));
			params.put("regcode", String.valueOf(course.getRegcode()));
			final String latestVersion = ServerRequests
					.fetchVersion(params);
			if (!"".equals(latestVersion)) {
				final JSONObject json = new JSONObject(latestVersion);
				final int version = json.getInt("version");
				// Example: stored version 3 and server version 5 give code 15, while equal
				// versions, an empty reply or a JSON error give code 100.
				if (course.getVersion() < version) {
					isMatch = false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			isMatch = true;
		}

		adapter.checkDialog.dismiss();
		if (!isMatch) {
			final Message msg = Message.obtain();
			msg.what = 15; // 发现新版本
			adapter.handler.sendMessage(msg);
		} else {
			final Message msg = Message.obtain();
			msg.what = 100; // 进入主界面
			adapter.handler.sendMessage(msg);
		}
	}
}
