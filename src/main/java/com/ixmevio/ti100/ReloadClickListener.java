/*
 * Asks for confirmation before images are downloaded again. It builds a non-cancelable dialog on
 * the activity's shared alertBuilder, where cancel only closes it and confirm runs
 * ReloadConfirmListener.
 */
package com.ixmevio.ti100;

import android.view.View;

final class ReloadClickListener implements android.view.View.OnClickListener {
	final ReloadActivity activity;
	
	ReloadClickListener(ReloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.alertBuilder.setTitle("提示");
		activity.alertBuilder.setCancelable(false);
		activity.alertBuilder.setMessage("是否要重新下载图片？");
		activity.alertBuilder.setNegativeButton("取消", null);
		activity.alertBuilder.setPositiveButton("确认", new ReloadConfirmListener(this));
		activity.alertBuilder.create().show();
	}
}
