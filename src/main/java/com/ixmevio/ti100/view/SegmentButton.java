/*
 * Builds four equal segments in code, one per label, each with its own click listener that keeps
 * its index. A tap marks that segment by its background colour and then reports the index. The
 * listener has to be set before the first tap, because onClick calls it without a check.
 */
package com.ixmevio.ti100.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of four font size segments. Only a tap by the user reaches the listener; setSelectedIndex
 * just marks a segment.
 */
public final class SegmentButton extends LinearLayout {

	private static final String[] LABELS = { "小", "中", "大", "特大" };
	private FontSizeListener listener;

	public SegmentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < LABELS.length; i++) {
			// A final copy is made on each pass, because the anonymous listener can only capture a
			// final local.
			final int index = i;
			TextView segment = new TextView(context);
			segment.setText(LABELS[i]);
			segment.setGravity(Gravity.CENTER);
			segment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectedIndex(index);
					listener.onFontSizeChanged(index);
				}
			});
			// Width 0 with weight 1 splits the row into four equal parts, whatever the label
			// lengths.
			addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void setOnSegmentChangeListener(FontSizeListener listener) {
		this.listener = listener;
	}

	public void setSelectedIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// An index outside 0 to 3, such as -1, clears every segment.
			getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
		}
	}
}
