/*
 * Downloads one course's image zip on a pool thread, resuming a partial file by appending from its
 * current length, then unzips it into the images path and deletes the zip. Results go back through
 * a Handler created with the task, so SuccessNotifier or FailureNotifier run on the thread that
 * built it. Finally the course key is dropped from MyService.downloadingTasks and the service is
 * stopped, which lets the course be started again.
 */
package com.ixmevio.ti100.service;

import android.app.Notification;
import android.app.Service;
import android.os.Handler;

import com.ixmevio.ti100.network.ServerRequests;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

//开发者编写的下载代码
public final class DownloadTask implements Runnable {

    Service service;
    protected final int courseId;
    protected final String courseName;
    private String url;
	private String fileName;
	private File file;
	Notification notification;
	private Handler handler;
	
	int progress = 0;
	long totalSize = 0;
	int percent = 0;

	boolean active = true;
	
	public DownloadTask(Service service, int courseId, String courseName,
			String url, String fileName, Long totalSize, Notification notification) {
		this.service = service;
		this.courseId = courseId;
		this.courseName =  courseName;
		this.url = url;
		this.fileName = fileName;
		this.totalSize = totalSize;
		this.notification = notification;
		// Binds to the looper of the constructing thread; MyService builds tasks in onStart, on
		// the main thread, so the posted notifiers run there.
		handler = new Handler();
	}

	@Override
	public final void run() {
		RandomAccessFile outputFile = null;
		InputStream inputStream = null;
		try {

			//原始大小
			long length = 0;

			//创建文件
			file = new File(ServerRequests.getDownloadPath(), fileName);
			// Canonical paths resolve any ".." in fileName; a name resolving outside the download
			// directory aborts before anything is opened.
			if (!isInside(new File(ServerRequests.getDownloadPath(), ""), file)) {
				file = null;
				throw new IOException("Invalid file name: " + fileName);
			}
			outputFile = new RandomAccessFile(file, "rw");

			//新的下载过程要找到上次断点的原始大小并且把新的url补上
			if (file.exists() && file.length() > 0) {
				length = file.length();
				// 设置下载文件存放的位置
				outputFile.seek(length);
				url = url+"&Begin="+length;
			}

			// 打开下载连接
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");

			conn.setConnectTimeout(20000);
			conn.setReadTimeout(300000);
			inputStream = conn.getInputStream();

			//每次读取10kb
			byte[] buffer = new byte[10240];
			int count;

			while ((count = inputStream.read(buffer)) != -1 ) {
				//写入本次读到的数据
				outputFile.write(buffer, 0, count);
				// 累加已经下载的大小
				length += count;
				// 计算下载百分比
				percent = Math.round(((length * 100F) / totalSize));
			}

			outputFile.close();
			inputStream.close();
			//删除通知栏
			MyService.notificationManager.cancel(courseId);
			// Success is posted only once the images are unpacked; an unzip failure is posted as a
			// failed download.
			//解压缩
			if(file != null && file.exists())
				try {
					ServerRequests.unzip(file.getPath(), ServerRequests.getImagesPath());
					//删除zip包
					file.delete();
					handler.post(new SuccessNotifier(this));
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new FailureNotifier(this));
				}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed connection or read closes the file and the stream here.
			try {
				if (outputFile != null) outputFile.close();
				if (inputStream != null) inputStream.close();
			} catch (IOException e2) {
			}
			//出错时删除通知栏
			MyService.notificationManager.cancel(courseId);
			handler.post(new FailureNotifier(this));
		}
		
		//最后去掉map里的taskID
		if (MyService.downloadingTasks.containsKey(courseId)){
			MyService.downloadingTasks.remove(courseId);
			//finish the service
			this.service.stopSelf();
		}
		
	}

	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

}
