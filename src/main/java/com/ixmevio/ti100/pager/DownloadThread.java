/*
 * Worker thread for a course download. It fetches update info for the current course, stores the
 * database name and the companion archive's name and URL, downloads and unpacks the database
 * archive, then closes and reopens the shared database. Progress goes into the adapter's download
 * dialog, and results reach the UI only as handler codes.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.os.Message;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.Course;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.DownloadInfo;
import com.ixmevio.ti100.network.DownloadException;
import com.ixmevio.ti100.network.ServerRequests;
import com.ixmevio.ti100.network.StringUtils;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Downloads and unpacks the current course's database, then reopens it. Posts code 10 once the
 * archive is unpacked (the handler checks again whether a database opened) and 11 otherwise.
 */
final class DownloadThread extends Thread {
	final CourseListAdapter adapter;

	DownloadThread(final CourseListAdapter owner) {
		this.adapter = owner;
	}

	/**
	 * Resolves name under baseDir and returns null when its canonical path falls outside baseDir
	 * or cannot be computed. Example: baseDir /data/dl with name ../x.zip resolves to /data/x.zip,
	 * which does not start with /data/dl/, so the result is null. The added trailing separator
	 * keeps a sibling such as /data/dl2 from passing.
	 */
	private static File fileInside(String baseDir, String name) {
		File file = new File(baseDir, name);
		try {
			String basePath = new File(baseDir, ".").getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath) ? file : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public final void run() {
		boolean downloadSuccess = false;
		int courseId = AppPrefs.getCourseId(adapter.context);
		// A null result skips every step below, so only code 11 is posted.
		adapter.versionInfo = ServerRequests.fetchUpdateInfo(adapter.context, courseId);

		// 下载更新包
		if (adapter.versionInfo != null) {
			Course course = adapter.recordRepository.getCourse(courseId);
			CourseRecord config = adapter.recordRepository.getCourseRecord(courseId);
			// The record gets the server's database name before the download, so the reopen below
			// uses the new file name.
			config.setCourseId(course.getId());
			config.setName(course.getName());
			config.setDatabase(adapter.versionInfo.getDatabaseName());
			adapter.recordRepository.updateCourseRecord(config);
			try {
				// 将服务器的数据保存到数据库
				DownloadInfo downloadInfo = adapter.recordRepository.getDownloadInfo(courseId);
				// The companion archive entry is created or overwritten with a fresh date and a
				// download flag of false. Code 10 later reads this entry to start its service.
				if (downloadInfo == null) {
					downloadInfo = new DownloadInfo();
					downloadInfo.setCourseId(courseId);
					downloadInfo.setCreatedate(adapter.dateFormat.format(new Date()));
					downloadInfo.setDownload(false);
					downloadInfo.setFileName(adapter.versionInfo.getImageZipName());
					downloadInfo.setFileUrl(adapter.versionInfo.getImageZipNameUrl());
					adapter.recordRepository.insertDownloadInfo(downloadInfo);
				} else {
					downloadInfo.setCreatedate(adapter.dateFormat.format(new Date()));
					downloadInfo.setDownload(false);
					downloadInfo.setFileName(adapter.versionInfo.getImageZipName());
					downloadInfo.setFileUrl(adapter.versionInfo.getImageZipNameUrl());
					adapter.recordRepository.updateDownloadInfo(downloadInfo);
				}

				// 从服务器下载文件
				adapter.downloadFile = fileInside(ServerRequests.getDownloadPath(),adapter.versionInfo.getDatabaseZipName());
				if (adapter.downloadFile != null) {
					// A DownloadException skips unpacking and reopening, runs the finally block
					// and ends with code 11.
					ServerRequests.downloadFile(adapter.versionInfo.getDatabaseZipNameUrl(),adapter.downloadFile, adapter.downloadDialog);
					// The new version is stored and success posted only once the archive is
					// unpacked; the database is reopened below either way.
					try {
						// 解压文件到数据库路径
						ServerRequests.unzip(adapter.downloadFile.getPath(),ServerRequests.getDatabasePath());
						config.setVersion(adapter.versionInfo.getVersion());
						adapter.recordRepository.updateCourseRecord(config);
						downloadSuccess = true;
					} catch (IOException e) {
						e.printStackTrace();
					}

					final Context context = adapter.context;
					// 关闭当前数据库
					if (DatabaseManager.database != null) {
						DatabaseManager.database.close();
						DatabaseManager.database = null;
					}

					// A fresh repository rereads the record updated above for the current course
					// id.
					final RecordRepository recordRepository = new RecordRepository(context);
					CourseRecord courseConfig = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
					// 打开新下载到数据库
					if (courseConfig != null) {
						String dbFileName = courseConfig.getDatabase();
						if (!StringUtils.isEmpty(dbFileName)) {
							final String databaseDir = ServerRequests.getDatabasePath();
							File databaseFile = new File(databaseDir, dbFileName);
							// 打开新数据库
							try {
								DatabaseManager.database = SQLiteDatabase.openDatabase(databaseFile.getPath(),"", null,16);
								DatabaseManager.database.resetPassword(AppPrefs.getDeviceKey(context));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				} else {
					// No archive path could be made, so code 12 is posted here and the common tail
					// below posts code 11 as well.
					adapter.downloadDialog.dismiss();
					final Message msg = Message.obtain();
					msg.what = 12; // 创建文件失败
					adapter.handler.sendMessage(msg);
				}

			} catch (DownloadException e) {
				e.printStackTrace();
			} finally {
				// 删除下载文件
				if (adapter.downloadFile != null) {
					// The archive is removed whether or not the download or unpack succeeded.
					adapter.downloadFile.delete();
				}
			}
		}

		// 弹出提示信息
		adapter.downloadDialog.dismiss();
		final Message msg = Message.obtain();
		if (downloadSuccess) {
			msg.what = 10; // 数据库下载完成
		} else {
			msg.what = 11; // 下载失败
		}
		adapter.handler.sendMessage(msg);
	}
}
