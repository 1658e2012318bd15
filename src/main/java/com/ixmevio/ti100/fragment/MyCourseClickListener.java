/*
 * Header button handler that opens MyCourseActivity and then finishes the hosting activity, which
 * must be a MainActivity or the cast throws.
 */
package com.ixmevio.ti100.fragment;

import android.content.Intent;
import android.view.View;

import com.ixmevio.ti100.MainActivity;
import com.ixmevio.ti100.MyCourseActivity;

final class MyCourseClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	MyCourseClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent myCourseIntent = new Intent(this.fragment.context, MyCourseActivity.class);
		this.fragment.startActivity(myCourseIntent);
		((MainActivity) this.fragment.getActivity()).finish();
	}
}
