/*
 * Runs on the handler thread after a failed download or unzip: turns the course notification into
 * a dismissable failure message under the same id and broadcasts success false with the course id
 * and name.
 */
package com.ixmevio.ti100.service;

import android.app.Notification;
import android.content.Intent;

import com.ixmevio.ti100.R;

final class FailureNotifier implements Runnable {

    final DownloadTask task;

    FailureNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

		//向广播发送事件noticifer
		task.notification.flags = Notification.FLAG_AUTO_CANCEL;
		task.notification.contentView.setTextViewText(R.id.content_view_text, "图片包下载失败");
		MyService.notificationManager.notify(task.courseId, task.notification);

		Intent intent = new Intent();
		intent.setAction("com.ixmevio.latiku.service.receiver");
		intent.putExtra("success", false);
		intent.putExtra("CourseID", task.courseId);
		intent.putExtra("CourseName", task.courseName);
		task.service.sendBroadcast(intent);
    }
}
