/*
 * Builds the answer card rows off the UI thread, then swaps them into the card layout.
 * buildCardRows runs in the background, and onPostExecute then adds whatever activity.rowLayouts
 * holds. cardListLayout is cleared before the rows are added, so a rerun replaces the rows rather
 * than duplicating them. The progress dialog stays up for the whole load.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.util.List;

final class LoadCardsTask extends AsyncTask<Void, Void, Void> {
    final AnswerCardActivity activity;

    private LoadCardsTask(AnswerCardActivity activity) {
	this.activity = activity;
    }

    LoadCardsTask(AnswerCardActivity activity, byte unused) {
	this(activity);
    }

    @Override
    protected final Void doInBackground(Void... params) {
	AnswerCardActivity.buildCardRows(activity);
	return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
	super.onPostExecute(result);
	activity.cardListLayout.removeAllViews();
	for (LinearLayout rowLayout : (List<LinearLayout>) activity.rowLayouts) {
	    activity.cardListLayout.addView(rowLayout);
	}
	activity.progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
	activity.progressDialog.show();
	super.onPreExecute();
    }
}
