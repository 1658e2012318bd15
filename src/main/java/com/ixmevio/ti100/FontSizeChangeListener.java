/*
 * Turns a chosen font-size index into a stored text size through AppPrefs.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.view.FontSizeListener;

final class FontSizeChangeListener implements FontSizeListener {
	final SystemSettingActivity activity;
	
	FontSizeChangeListener(SystemSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFontSizeChanged(int index) {
		// Indexes 0 to 3 store 12, 16, 20 and 30; any other index leaves the saved size unchanged.
		if (index == 0) {
			AppPrefs.setTextSize(activity.context, 12F);
		} else if (index == 1){
			AppPrefs.setTextSize(activity.context, 16F);
		} else if (index == 2) {
			AppPrefs.setTextSize(activity.context, 20F);
		} else if (index == 3) {
			AppPrefs.setTextSize(activity.context, 30F);
		}
	}
}
