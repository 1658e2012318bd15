/*
 * Closes the image viewer activity when the bound view is clicked, with no other state change.
 */
package com.ixmevio.ti100;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final DragImageActivity activity;

    FinishClickListener(DragImageActivity dragImageActivity) {
	this.activity = dragImageActivity;
    }

    @Override
    public final void onClick(View view) {
	activity.finish();
    }
}
