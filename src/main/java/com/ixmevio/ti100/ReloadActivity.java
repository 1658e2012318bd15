/*
 * Re-downloads the images for the current course. onCreate wires the download button to
 * ReloadClickListener. startReload reads the download info stored for the course id from AppPrefs.
 * Only when that info exists and has both a non-empty URL and a non-empty file name does it show
 * the activity's progress dialog in horizontal style and start ImageDownloadThread; otherwise it
 * does nothing.
 */
package com.ixmevio.ti100;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.DownloadInfo;

public class ReloadActivity extends BaseActivity {

	ImageView downButton;
	
	// Starts downloading the images of the current course when its package is known
	static void startReload(ReloadActivity activity) {
		int courseId = AppPrefs.getCourseId(activity.context);
		DownloadInfo imagePackage = activity.recordRepository.getDownloadInfo(courseId);
		if (imagePackage != null && !"".equals(imagePackage.getFileUrl()) && !"".equals(imagePackage.getFileName())) {
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.progressDialog.show();
			new ImageDownloadThread(activity, imagePackage).start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_reload);
		initViews();
		titleView.setText("图片重载");
		
		downButton = (ImageView)findViewById(R.id.btnDown);
		downButton.setOnClickListener(new ReloadClickListener(this));
	}

}
