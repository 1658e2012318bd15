/*
 * Starts image downloads from intents: each start reads course id, name, URL, file name and size
 * from the extras, shows an ongoing notification keyed by the course id, records the course in
 * downloadingTasks and hands a DownloadTask to a five-thread pool. The static notificationManager
 * and map are shared with the task and notifier classes, so onCreate must run before any task
 * reaches them.
 */
package com.ixmevio.ti100.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixmevio.ti100.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyService extends Service {

	private ExecutorService executor;
	protected int courseId;
	private String courseName;
	private String fileUrl;
	private String fileName;
	private long fileSize;
	
	//通知栏接口
	public static NotificationManager notificationManager;

	/**
	 * Maps course ID to file URL. A present key means that course is already downloading, and
	 * DownloadTask removes the key when it ends, on a pool thread; so the map is synchronized.
	 */
	public static Map downloadingTasks;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newFixedThreadPool(5);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tasks already handed to the pool still run to their end.
		executor.shutdown();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Created lazily and kept static, so it outlives one service instance and a restarted
		// service still sees courses marked as downloading.
		if (downloadingTasks == null){
			downloadingTasks = Collections.synchronizedMap(new HashMap());
		}
		// The default onStartCommand calls onStart, and a restarted service can receive a null
		// intent here.
		if (intent != null){
			courseId = intent.getExtras().getInt("CourseID");
			courseName = intent.getExtras().getString("CourseName");
			fileUrl = intent.getExtras().getString("FileURL");
			fileName = intent.getExtras().getString("FileName");
			fileSize = intent.getExtras().getLong("filesize");
			// A course already in the map only gets a toast; no second task or notification is
			// made.
			if(downloadingTasks.containsKey(courseId)){
				Toast.makeText(MyService.this, "已经在通知栏下载中", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(MyService.this, "正在下载题库图片。", Toast.LENGTH_LONG).show();
				if (!"".equals(fileUrl)) {
					Notification notification = new Notification(
							R.drawable.ic_launcher, "下载", System.currentTimeMillis());
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					PendingIntent contentIntent = PendingIntent.getActivity(MyService.this, 0, new Intent(), 0);
					notification.contentIntent = contentIntent;
					notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_view);
					//在通知中显示课程题库名称
					notification.contentView.setTextViewText(R.id.content_view_course, courseName);
					notification.contentView.setTextViewText(R.id.content_view_text, "图片包下载中...");
					// The course id doubles as the notification id, so the task's cancel and the
					// notifiers' final notify target this same entry.
					notificationManager.notify(courseId, notification);

					// Registered before execute, so a repeated start for this course is refused
					// even while the task waits for a free thread.
					downloadingTasks.put(courseId, fileUrl);

					//异步下载
					executor.execute(new DownloadTask(MyService.this, courseId, courseName, fileUrl, fileName, fileSize, notification));
				}else{
					Toast.makeText(MyService.this, "没有下载地址", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
