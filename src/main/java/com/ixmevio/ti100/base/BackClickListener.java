/*
 * Click handler that closes the activity it was given when its view is tapped.
 */
package com.ixmevio.ti100.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener{

	final BaseActivity activity;
	
	BackClickListener(BaseActivity act){
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
		
	}

}
