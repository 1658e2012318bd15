/*
 * Starts the background file service for a course's companion download. The course id, file URL,
 * file name and size come from the stored download info and the name from the course record, all
 * passed as intent extras.
 */
package com.ixmevio.ti100.pager;

import android.content.Intent;

import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.DownloadInfo;
import com.ixmevio.ti100.service.MyService;

final class ServiceStarterThread extends Thread {
	final CourseListAdapter adapter;
	private final DownloadInfo downloadInfo;
	private final CourseRecord course;

	ServiceStarterThread(final CourseListAdapter owner,final DownloadInfo downloadInfo,final CourseRecord course) {
		this.adapter = owner;
		this.downloadInfo = downloadInfo;
		this.course = course;
	}

	@Override
	final public void run() {
		// course must not be null here, since getName is called on it.
		final Intent intent = new Intent(adapter.context, MyService.class);
		// The extra key names, including the lowercase filesize, must match the names the service
		// reads.
		intent.putExtra("CourseID",downloadInfo.getCourseId());
		intent.putExtra("CourseName",course.getName());
		intent.putExtra("FileURL", downloadInfo.getFileUrl());
		intent.putExtra("FileName", downloadInfo.getFileName());
		intent.putExtra("filesize", downloadInfo.getFileSize());
		adapter.context.startService(intent);
	}
}
