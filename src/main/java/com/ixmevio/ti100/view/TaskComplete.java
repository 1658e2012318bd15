/*
 * Draws two concentric arcs that start at the top: the outer arc for totalProgress and the inner
 * one for dailyProgress. The daily percentage is centred and the total percentage sits below it.
 * The value from setSize decides the stroke width, the ring insets and the text size. The percent
 * values are read only in onDraw, so a setter takes effect at the next redraw.
 */
package com.ixmevio.ti100.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two progress rings with their percentages: the outer ring is the total progress, the inner
 * ring the daily progress. The setters may be called from any thread.
 */
public final class TaskComplete extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;
	private float dailyProgress;
	private float totalProgress;

	public TaskComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Width and height of the rings in pixels.
	 */
	public void setSize(int size) {
		this.size = size;
		requestLayout();
	}

	public void setDailyProgress(float percent) {
		dailyProgress = percent;
		postInvalidate();
	}

	public void setTotalProgress(float percent) {
		totalProgress = percent;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps within the parent's limit: with AT_MOST 300, a size of 400 measures as
		// 300.
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of size, so size 200 gives a 20-pixel stroke.
		float stroke = size / 10f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.rgb(0x33, 0x99, 0xcc));
		// The outer ring is inset by half a stroke so its stroke stays inside the view. The sweep
		// is percent × 3.6 degrees, so 50 gives 180, and the start angle of -90 is the top.
		canvas.drawArc(new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2), -90, totalProgress * 3.6f, false, paint);
		paint.setColor(Color.rgb(0xff, 0x99, 0x33));
		// An inset of one and a half strokes puts the inner ring directly inside the outer one
		// without overlap.
		canvas.drawArc(new RectF(stroke * 1.5f, stroke * 1.5f, size - stroke * 1.5f, size - stroke * 1.5f), -90, dailyProgress * 3.6f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 6f);
		// The paint still has the inner ring's colour, so the daily figure matches its ring. The
		// baseline is the centre, so the number sits just above it.
		canvas.drawText(Math.round(dailyProgress) + "%", size / 2f, size / 2f, paint);
		paint.setColor(Color.rgb(0x33, 0x99, 0xcc));
		// This baseline is one text size lower: size 200 puts it at y 133.
		canvas.drawText(Math.round(totalProgress) + "%", size / 2f, size / 2f + size / 6f, paint);
	}
}
