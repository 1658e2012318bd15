/*
 * Runs on the handler thread after the zip is unpacked: marks the course notification 100% and
 * complete, makes it dismissable, reposts it under the course id, and broadcasts success true with
 * the course id and name.
 */
package com.ixmevio.ti100.service;

import android.app.Notification;
import android.content.Intent;

import com.ixmevio.ti100.R;

final class SuccessNotifier implements Runnable {

    final DownloadTask task;

    SuccessNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
		//向广播发送事件noticifer
    	task.notification.flags = Notification.FLAG_AUTO_CANCEL;
		task.notification.contentView.setTextViewText(R.id.content_view_progress, "100%");
		task.notification.contentView.setTextViewText(R.id.content_view_text, "图片包下载完成");
		MyService.notificationManager.notify(task.courseId, task.notification);

		Intent intent = new Intent();
		intent.setAction("com.ixmevio.latiku.service.receiver");
		intent.putExtra("success", true);
		intent.putExtra("CourseID", task.courseId);
		intent.putExtra("CourseName", task.courseName);
		task.service.sendBroadcast(intent);
    }
}
