/*
 * Handles taps on the paper list. Each tap reloads the current course's record into the activity's
 * repository field, so an activation done elsewhere takes effect at once; a registered course
 * opens the paper, while an unregistered one gets a non-cancelable prompt offering a trial or
 * activation.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.PaperListItem;

final class PaperListItemClickListener implements AdapterView.OnItemClickListener {
	
	final PaperListActivity activity;
	
	PaperListItemClickListener(final PaperListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		this.activity.repository = this.activity.recordRepository
				.getCourseRecord(AppPrefs.getCourseId(this.activity.context));
		final PaperListItem item = (PaperListItem) this.activity.items.get(position);
		if (this.activity.repository.isRegister()) {
			// 已激活
			final Intent intent = new Intent(this.activity, PaperActivity.class);
			intent.putExtra("PaperID", item.getPaperId());
			this.activity.startActivity(intent);
		} else {
			// The one alertBuilder is set up again on every tap, so its trial button carries the
			// paper of the row just tapped.
			this.activity.alertBuilder.setTitle("提示");
			this.activity.alertBuilder.setCancelable(false);
			this.activity.alertBuilder
					.setMessage("试用版本只能查看部分题目，是否激活？");
			this.activity.alertBuilder.setNegativeButton("试用",
					new TrialPaperDialogListener(this, item));
			this.activity.alertBuilder.setPositiveButton("去激活",
					new ActivateDialogListener(this));
			this.activity.alertBuilder.create().show();
		}
	}

}
