/*
 * Runs an activation request with a registration code on a background thread and applies the reply
 * to ActiveActivity. onPreExecute shows the activity's progress dialog. doInBackground stores the
 * server reply in activity.cachedRecord and returns null, so that shared field, not the return
 * value, carries the result to onPostExecute. onPostExecute dismisses the dialog and reads the
 * field back. On success it marks the course record registered and disables the code input and the
 * button.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.network.ServerRequests;

final class ActivateTask extends AsyncTask {
	final ActiveActivity activity;
	
	private ActivateTask(ActiveActivity activity) {
		this.activity = activity;
	}

	ActivateTask(ActiveActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String code = ((String[]) params)[0];

		activity.cachedRecord = ServerRequests.activate(activity.context, 
				AppPrefs.getCourseId(activity.context), code);

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Void ret = (Void) result;
		activity.progressDialog.dismiss();
		
		// The code saved with the course is read again from the input field, trimmed, rather than
		// taken from the request parameters.
		String code = activity.regCodeInput.getText().toString().trim();
		// A null reply and a reply that is not a success both toast a failure; only the latter
		// adds the server's message.
		if (activity.cachedRecord != null) {
			if (activity.cachedRecord.isSuccess()) {
				int courseId = AppPrefs.getCourseId(activity.getApplicationContext());
				CourseRecord course = activity.recordRepository.getCourseRecord(courseId);
				course.setMachineCode(AppPrefs.getDeviceId(activity.context));
				course.setRegcode(code);
				course.setRegister(true);
				activity.recordRepository.updateCourseRecord(course);
				
				activity.regCodeInput.setEnabled(false);
				activity.activeButton.setText("已激活");
				activity.activeButton.setEnabled(false);
				
				Toast.makeText(activity.context, 
						"已成功激活", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.context, 
						"激活失败：" + activity.cachedRecord.getMessage(), 
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, 
					"激活失败", Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(ret);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}
}
