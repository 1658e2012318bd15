/*
 * Loads the stored course records on a background thread and shows them in MyCourseActivity's
 * list. When no course is recorded it instead opens ProfessionActivity and finishes this screen,
 * so the user lands on the profession screen. The progress dialog is shown before the load and
 * dismissed after it.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

final class MyCourseLoadTask extends AsyncTask<Object, Object, Object> {
	
	final MyCourseActivity activity;
	
	private MyCourseLoadTask(final MyCourseActivity activity){
		this.activity = activity;
	}

	MyCourseLoadTask(final MyCourseActivity activity, final byte unused){
		this(activity);
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final List list = new ArrayList();
		list.addAll(this.activity.recordRepository.listCourseRecords());
		return list;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List courses = (List) result;
		this.activity.progressDialog.dismiss();
		this.activity.courses.clear();
		this.activity.courses.addAll(courses);
		this.activity.adapter.notifyDataSetChanged();
		// ProfessionActivity starts here without the "IsFinish" extra that
		// MyCourseProfessionClickListener sets.
		if (this.activity.courses.size() == 0) { 
            final Intent intent = new Intent(this.activity, ProfessionActivity.class);  
            this.activity.context.startActivity(intent); 
            this.activity.finish(); 
        } 
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog.show();
		super.onPreExecute();
	}

}
