/*
 * Opens the mistake view for the tapped paper. The list position indexes errorItems, and that
 * PaperListItem supplies the paper id. The id is stored on the list activity and also passed to
 * ErrorActivity as the PaperID extra.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.model.PaperListItem;

final class ErrorItemClickListener implements AdapterView.OnItemClickListener {
    final ErrorListActivity activity;

    ErrorItemClickListener(ErrorListActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	activity.paperId = ((PaperListItem) activity.errorItems.get(position)).getPaperId();
	Intent intent = new Intent(activity, ErrorActivity.class);
	intent.putExtra("PaperID", activity.paperId);
	activity.startActivity(intent);
    }
}
