/*
 * Lays out two children. The menu is measured at 4/5 of this view's width and placed just left of
 * x 0, and the centre fills the view. toggle animates this view's own scrollX to minus the menu's
 * width, which moves both children right until the menu shows fully, and animates back to 0
 * otherwise. setMenuView has to be called before toggle, because toggle reads the menu's width.
 */
package com.ixmevio.ti100.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Left menu and centre view side by side. The menu is 4/5 of the width and lies left of the
 * centre, off screen until toggle scrolls it in.
 */
public final class SlidingMenu extends ViewGroup {

	private View menuView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the view at once, so containers inside it can be found by id right away.
	 */
	public void setMenuView(View view) {
		menuView = view;
		addView(view);
	}

	public void setCenterView(View view) {
		addView(view);
	}

	public void toggle() {
		// A negative scroll shows content at negative x. On a 1000-pixel view the menu is 800
		// wide, and scrollX goes from 0 to -800 and back.
		ObjectAnimator.ofInt(this, "scrollX", getScrollX() == 0 ? -menuView.getWidth() : 0).start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super sets this view's own size from the specs, and the loop then shares that size out
		// among the children.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Both children get exact sizes, so their layout params are not used here.
			int width = child == menuView ? getMeasuredWidth() * 4 / 5 : getMeasuredWidth();
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The menu's right edge sits at x 0, so it is off screen while scrollX is 0.
			int left = child == menuView ? -child.getMeasuredWidth() : 0;
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}
}
