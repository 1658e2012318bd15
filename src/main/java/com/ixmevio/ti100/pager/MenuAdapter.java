/*
 * Supplies the fixed grid of main-menu entries, taking a title and an icon for each position from
 * two parallel arrays, with no backing data objects.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevio.ti100.R;

public final class MenuAdapter extends BaseAdapter {
	/**
	 * titles sets the count and is indexed alongside iconIds, so both arrays must keep the same
	 * length and order.
	 */
	private static final String[] titles = { 
		"题库练习", "随手练练", "模拟考场","快速学习", "错题重做",
		"我的收藏","云同步", "科学记忆","系统设置"
	};

	private static final int[] iconIds = { 
		R.drawable.menu0,R.drawable.menu1,R.drawable.menu2,
		R.drawable.menu3, R.drawable.menu4, R.drawable.menu5,
		R.drawable.menu6, R.drawable.menu7, R.drawable.menu8
	};
	
	private Context context;
	
	public MenuAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// There are no item objects or ids; callers identify entries by position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// Recycled views are reused, but the two child views are looked up again on every
			// bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.main_item, null);
		}
			TextView title = (TextView) convertView.findViewById(R.id.tv_main_item_name);
			ImageView icon = (ImageView) convertView.findViewById(R.id.iv_main_item_icon);
			title.setText(titles[position]);
			icon.setImageResource(iconIds[position]);
	
		return convertView;
	}

}
