/*
 * Gathers the ids of checked regions into a comma-separated string and returns it to the caller
 * under "ids" with result code 2, then finishes the screen; with nothing checked it only shows a
 * toast.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixmevio.ti100.model.Paper;

final class SubmitSelectedClickListener implements View.OnClickListener {
	
	final ExamRegionActivity activity;
	
	SubmitSelectedClickListener(final ExamRegionActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final StringBuilder paperIds = new StringBuilder();
		for (int i = 0; i < this.activity.regionListView.getCount(); i++) {
			// Each row is built fresh through the adapter's getView, so the check box state comes
			// from the adapter, not from views on screen.
			final View row = this.activity.regionListView.getAdapter().getView(i, null, null);
			final CheckBox checkBox = (CheckBox) row.findViewById(R.id.item_cb);
			if (checkBox.isChecked()) {
				final Paper paper = (Paper) this.activity.regionItems.get(i);
				// Every id is followed by a comma, so regions 3 and 7 give "3,7," with a trailing
				// comma.
				paperIds.append(String.valueOf(paper.getId()) + ",");
			}
		}
		if (paperIds.length() > 0) {
			final Intent data = new Intent();
			data.putExtra("ids", paperIds.toString());
			this.activity.setResult(2, data);
			this.activity.finish();
		} else {
			Toast.makeText(this.activity.context, "请至少勾选一个", Toast.LENGTH_SHORT).show();
		}
	}

}
