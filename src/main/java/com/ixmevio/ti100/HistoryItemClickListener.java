/*
 * Opens PaperActivity for the tapped history row, passing its paper id as "PaperID". The position
 * indexes HistoryActivity's items, which HistoryLoadTask fills only with history entries whose
 * paper still exists.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.model.HistoryItem;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final HistoryActivity activity;
	
	HistoryItemClickListener(final HistoryActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent(this.activity, PaperActivity.class);
		intent.putExtra("PaperID", ((HistoryItem) this.activity.items.get(position)).getPaperId());
		this.activity.startActivity(intent);
	}

}
