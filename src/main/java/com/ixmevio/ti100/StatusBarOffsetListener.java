/*
 * Measures the window's top inset after layout and sizes the drag image view to the screen area
 * below it.
 */
package com.ixmevio.ti100;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class StatusBarOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DragImageActivity activity;

    StatusBarOffsetListener(DragImageActivity dragImageActivity) {
	this.activity = dragImageActivity;
    }

    @Override
    public final void onGlobalLayout() {
	// dragOffset stays 0 until it is first measured, so later layout passes skip this work. If
	// frame.top is itself 0, the measurement repeats on every pass. Example: a screen height of
	// 1920 with top 63 gives the view a height of 1857.
	if (activity.dragOffset == 0) {
	    Rect frame = new Rect();
	    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
	    activity.dragOffset = frame.top;
	    activity.dragImageView.setScreenHeight(activity.screenHeight - activity.dragOffset);
	    activity.dragImageView.setScreenWidth(activity.screenWidth);
	}
    }
}
