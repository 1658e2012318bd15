/*
 * Downloads an image archive on a background thread and unzips it into the images path. The file
 * is saved in the download path under the name from DownloadInfo. The ReloadActivity's progress
 * dialog is passed to the download and closed afterwards.
 */
package com.ixmevio.ti100;

import android.widget.Toast;

import com.ixmevio.ti100.model.DownloadInfo;
import com.ixmevio.ti100.network.DownloadException;
import com.ixmevio.ti100.network.ServerRequests;

import java.io.File;
import java.io.IOException;

final class ImageDownloadThread extends Thread {
	final ReloadActivity activity;
	private final DownloadInfo downloadInfo;

	ImageDownloadThread(ReloadActivity activity, DownloadInfo downloadInfo) {
		this.activity = activity;
		this.downloadInfo = downloadInfo;
	}

	@Override
	public final void run() {
		String path = ServerRequests.getDownloadPath();
		String name = downloadInfo.getFileName();
		File local = new File(path, name);
		boolean done = false;
		try {
			ServerRequests.downloadFile(downloadInfo.getFileUrl(), 
					local, activity.progressDialog);
			// Unzipping runs only if the download returned without throwing, so a failure in
			// either step leaves done false.
			ServerRequests.unzip(local.getPath(), ServerRequests.getImagesPath());
			done = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DownloadException e) {
			e.printStackTrace();
		}
		// The dialog is dismissed after success and after either caught exception, so a failed
		// download still closes it; a failure then shows a toast.
		activity.progressDialog.dismiss();
		if (!done) {
			// The toast is posted to the UI thread because this method runs on the worker thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "下载失败，请更换网络重试", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
