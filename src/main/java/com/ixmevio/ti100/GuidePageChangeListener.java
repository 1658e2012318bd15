/*
 * Keeps the guide screen's page indicator dots in step with the pager: on each page selection the
 * dot at that position gets the selected drawable and every other dot the plain one. Scroll
 * callbacks are ignored.
 */
package com.ixmevio.ti100;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final GuideActivity activity;
	
	GuidePageChangeListener(final GuideActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
		
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(final int position) {
		// Loops over the length of pointIds but indexes pointViews, so both arrays must have the
		// same length.
		for (int i = 0; i < this.activity.pointIds.length; i++) {
			if (position == i) {
				this.activity.pointViews[i].setImageDrawable(this.activity.getResources()
						.getDrawable(R.drawable.guide_point_selected));
			} else {
				this.activity.pointViews[i].setImageDrawable(this.activity.getResources()
						.getDrawable(R.drawable.guide_point));
			}
		}
	}

}
