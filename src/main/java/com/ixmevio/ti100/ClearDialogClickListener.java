/*
 * Opens the confirmation dialog for clearing records. It reuses the activity's shared alert
 * builder and wires the confirm button to ClearConfirmClickListener, which reads the checkboxes.
 */
package com.ixmevio.ti100;

import android.view.View;

final class ClearDialogClickListener implements View.OnClickListener {
    final ClearActivity activity;

    ClearDialogClickListener(ClearActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.alertBuilder.setTitle("提示");
	// The dialog is not cancelable, so it closes only through one of its two buttons. The negative
	// button has no listener and just dismisses the dialog.
	activity.alertBuilder.setCancelable(false);
	activity.alertBuilder.setMessage("是否清除选中的记录？");
	activity.alertBuilder.setNegativeButton("取消", null);
	activity.alertBuilder.setPositiveButton("确认", new ClearConfirmClickListener(this));
	activity.alertBuilder.create().show();
    }
}
