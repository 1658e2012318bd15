/*
 * Keeps one Matrix as the only transform of the image. fitToScreen resets it to centre the
 * drawable in the screen size, the scale detector multiplies a pinch around the fingers' focus
 * onto it, and onTouchEvent adds the shift of the fingers' average point. The image has to be set
 * before the screen sizes, because fitting reads the current drawable. Each size setter fits
 * again, so the later of the two calls gives the final fit.
 */
package com.ixmevio.ti100.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image fitted to the given screen area, then moved with one or more fingers and zoomed by
 * pinching.
 */
public final class DragImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int screenWidth;
	private int screenHeight;
	private float lastX;
	private float lastY;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With the MATRIX scale type the view draws through the image matrix, which other scale
		// types ignore.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// postScale composes with the current fit and pans, so zoom builds up: two pinches
				// of 1.5 give 2.25 times the fitted size.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	/**
	 * Called by DragImageActivity; the view needs nothing from the activity.
	 */
	public void setHostActivity(Activity activity) {
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
		fitToScreen();
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
		fitToScreen();
	}

	private void fitToScreen() {
		Drawable drawable = getDrawable();
		// The activity passes null when the file could not be decoded.
		if (drawable == null) {
			return;
		}
		// setRectToRect replaces the whole matrix, which drops any earlier zoom or pan. CENTER
		// keeps the aspect ratio: a 2000 by 1000 image in a 1000 by 1500 area is scaled by 0.5 and
		// placed 500 pixels from the top.
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, screenWidth, screenHeight), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	/**
	 * Moves the image by the shift of the fingers' centre; a finger going up or down only resets
	 * that centre.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so one move can both scale by the pinch and pan by
		// the centre's shift.
		scaleDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// On POINTER_UP the lifting finger is still in the event, so it is left out here.
		// Otherwise the next move would measure from a centre that includes a finger that is gone.
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0;
		float y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		// The centre is the mean of the counted fingers: fingers at (100,200) and (300,400) give
		// (200,300).
		x /= count;
		y /= count;
		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			setImageMatrix(matrix);
		}
		// The centre is stored on every event, so the next move measures from the latest finger
		// set.
		lastX = x;
		lastY = y;
		return true;
	}
}
