/*
 * Header button handler that asks the hosting activity, which must be a MainActivity, to toggle
 * its menu.
 */
package com.ixmevio.ti100.fragment;

import android.view.View;

import com.ixmevio.ti100.MainActivity;

final class ToggleMenuClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ToggleMenuClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) this.fragment.getActivity()).toggleMenu();
	}
}
