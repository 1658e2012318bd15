/*
 * Starts an upload of local records to the cloud when the activity's cloud record exists and is
 * registered. Otherwise it shows a toast and does nothing else.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

final class CloudUploadClickListener implements View.OnClickListener {
    final CloudActivity activity;

    CloudUploadClickListener(CloudActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.cloudRecord != null && activity.cloudRecord.isRegister()) {
	    new UploadToCloudTask(activity, (byte) 0).execute();
	} else {
	    Toast.makeText(activity.getApplicationContext(), "本功能只对正式用户开放", Toast.LENGTH_SHORT).show();
	}
    }
}
