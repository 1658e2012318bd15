/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each page's view is attached when the
 * pager asks for it and detached when the pager drops it, and the view itself serves as the page
 * key.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter{
	
	private List views;
	private Context context;
	
	public BannerPagerAdapter(List views,Context context)
	{
		this.views = views;
		this.context = context;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		
		((ViewPager) container).removeView((View)views.get(position));
	}

	@Override
	public int getCount() {
		
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View)views.get(position));
		
		// The view is also the page key, and isViewFromObject compares it by identity.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	
		return view==object;
	}

}
