/*
 * Starts a cloud download into local storage, but only for a registered cloud record. A null
 * record or an unregistered user gets a toast instead, and no task runs.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

final class CloudDownloadClickListener implements View.OnClickListener {
    final CloudActivity activity;

    CloudDownloadClickListener(CloudActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.cloudRecord != null && activity.cloudRecord.isRegister()) {
	    new DownloadToLocalTask(activity, (byte) 0).execute();
	} else {
	    Toast.makeText(activity.getApplicationContext(), "本功能只对正式用户开放", Toast.LENGTH_SHORT).show();
	}
    }
}
