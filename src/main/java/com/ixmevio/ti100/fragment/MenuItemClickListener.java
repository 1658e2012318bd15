/*
 * Maps a tap on the home menu grid to an activity by the cell's position and starts it through the
 * HomeFragment, using the fragment's context field. Positions 0 to 8 start, in order,
 * PaperListActivity, RandomActivity, ExamListActivity, QuickListActivity, ErrorListActivity,
 * FavoriteListActivity, CloudActivity, RecallActivity and SystemSettingActivity. Any other
 * position does nothing.
 */
package com.ixmevio.ti100.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.CloudActivity;
import com.ixmevio.ti100.ErrorListActivity;
import com.ixmevio.ti100.ExamListActivity;
import com.ixmevio.ti100.FavoriteListActivity;
import com.ixmevio.ti100.PaperListActivity;
import com.ixmevio.ti100.QuickListActivity;
import com.ixmevio.ti100.RandomActivity;
import com.ixmevio.ti100.RecallActivity;
import com.ixmevio.ti100.SystemSettingActivity;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Used only for its context and its startActivity call.
	 */
	final HomeFragment fragment;

	MenuItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the order of the cells in MenuAdapter. Adding or reordering a grid cell
		// needs a matching case here.
		switch (position) {
		case 0:
			Intent paperListIntent = new Intent(this.fragment.context,
					PaperListActivity.class);
			this.fragment.startActivity(paperListIntent);
			break;
		case 1:// Random
			Intent randomIntent = new Intent(this.fragment.context,
					RandomActivity.class);
			this.fragment.startActivity(randomIntent);
			break;
		case 2:
			Intent examListIntent = new Intent(this.fragment.context,
					ExamListActivity.class);
			this.fragment.startActivity(examListIntent);
			break;
		case 3:
			Intent quickListIntent = new Intent(this.fragment.context,
					QuickListActivity.class);
			this.fragment.startActivity(quickListIntent);
			break;
		case 4:
			Intent errorListIntent = new Intent(this.fragment.context,
					ErrorListActivity.class);
			this.fragment.startActivity(errorListIntent);
			break;
		case 5:
			Intent favoriteListIntent = new Intent(this.fragment.context,
					FavoriteListActivity.class);
			this.fragment.startActivity(favoriteListIntent);
			break;
		case 6:
			Intent cloudIntent = new Intent(this.fragment.context,
					CloudActivity.class);
			this.fragment.startActivity(cloudIntent);
			break;
		case 7:
			Intent recallIntent = new Intent(this.fragment.context,
					RecallActivity.class);
			this.fragment.startActivity(recallIntent);
			break;
		case 8:
			Intent systemSettingIntent = new Intent(this.fragment.context,
					SystemSettingActivity.class);
			this.fragment.startActivity(systemSettingIntent);
			break;
		}
	}
}
