/*
 * Loads the profession list from the record repository on a background thread. On the UI thread it
 * replaces activity.subjects with that list and refreshes the adapter. The progress dialog stays
 * up from onPreExecute until onPostExecute.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

final class ProfessionLoadTask extends AsyncTask {
	final ProfessionActivity activity;
	
	private ProfessionLoadTask(ProfessionActivity activity) {
		this.activity = activity;
	}

	ProfessionLoadTask(ProfessionActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The repository entries are added to a new list, which is what gets returned.
		List subjects = new ArrayList();
		subjects.addAll(activity.recordRepository.listProfessions());
		
		return subjects;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List ret = (List)result;
		
		activity.progressDialog.dismiss();
		activity.subjects.clear();
		activity.subjects.addAll(ret);
		activity.adapter.notifyDataSetChanged();

		super.onPostExecute(ret);
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}

}
