/*
 * Handles taps on the quick-practice paper list. For a registered course the tap opens
 * QuickActivity for that paper directly. Otherwise a non-cancelable dialog offers either a trial,
 * which opens the same paper through TrialChoiceListener, or activation through
 * ActivateChoiceListener.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.model.PaperListItem;

final class QuickListItemClickListener implements AdapterView.OnItemClickListener {
	final QuickListActivity activity;

	QuickListItemClickListener(QuickListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		final PaperListItem item = (PaperListItem)activity.items.get(position);
		// The registration check reads activity.repository, which QuickListLoadTask fills during
		// its background step.
		if (activity.repository.isRegister()) {
			Intent intent = new Intent(activity, QuickActivity.class);
			intent.putExtra("PaperID", item.getPaperId());
			activity.startActivity(intent);
		} else {
			activity.alertBuilder.setTitle("提示");
			activity.alertBuilder.setCancelable(false);
			activity.alertBuilder.setMessage("试用版本只能查看部分题目，是否激活？");
			activity.alertBuilder.setNegativeButton("试用", new TrialChoiceListener(this, item));
			activity.alertBuilder.setPositiveButton("去激活", new ActivateChoiceListener(this));
			activity.alertBuilder.create().show();
		}
	}
}
