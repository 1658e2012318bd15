/*
 * Opens ExamActivity for the tapped exam row and passes the row's paper id as the "PaperID" extra.
 * The position indexes activity.examItems directly, so that list must match the rows the adapter
 * shows.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.model.PaperListItem;

final class ExamListItemListener implements AdapterView.OnItemClickListener {
	final ExamListActivity activity;
	
	ExamListItemListener(final ExamListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent intent = new Intent(this.activity, ExamActivity.class);
		intent.putExtra("PaperID", ((PaperListItem)activity.examItems.get(position)).getPaperId());
		this.activity.startActivity(intent);
	}
}
