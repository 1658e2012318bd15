/*
 * Turns a download-result broadcast into a toast and, on success, stores that the course's images
 * are downloaded.
 */
package com.ixmevio.ti100.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.DownloadInfo;

/**
 * 广播接收器，接收图片包下载结果
 */
public class MyReceiver extends BroadcastReceiver {

	public MyReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The Bundle defaults cover missing keys: a missing success reads as failure and a missing
		// CourseID as 0.
		boolean success = intent.getExtras().getBoolean("success", false);
		int courseId = intent.getExtras().getInt("CourseID");
		String courseName = intent.getExtras().getString("CourseName");
		if(success) {
			Toast.makeText(context, courseName + " -完成成功", Toast.LENGTH_LONG).show();
			//在这里标记课程的下载已经完成
			RecordRepository recordRepository = new RecordRepository(context);
			DownloadInfo downloadInfo = recordRepository.getDownloadInfo(courseId);
			// A course without a stored DownloadInfo gets only the toast; nothing is written.
			if(downloadInfo != null)
			{
				downloadInfo.setDownload(true);
				recordRepository.updateDownloadInfo(downloadInfo);
			}
		}
		else {
			Toast.makeText(context, courseName + "-下载失败", Toast.LENGTH_LONG).show();
		}
		
	}

}
