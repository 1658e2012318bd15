/*
 * Background thread that reports an error on the activity's current question: it loads the
 * question record, signs its item id, puts item id, pattern type, course id, registration code,
 * signature and remark text into a form map and hands it to ServerRequests.reportFeedError. Any
 * exception, including a missing record, is caught and dropped.
 */
package com.ixmevio.ti100;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.network.HashUtil;
import com.ixmevio.ti100.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

final class FeedbackSubmitThread extends Thread {
	
	final FeedbackErrorSubmitClickListener owner;
	
	FeedbackSubmitThread(final FeedbackErrorSubmitClickListener owner){
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			final PaperGroupItem paperItem = this.owner.activity.examRepository
					.getPaperGroupItem(this.owner.activity.paperGroupItemId);
			// The "verifycode" value is derived from the item id alone, so it is the same for
			// every report on one item.
			final String sign = HashUtil.sign(String.valueOf(paperItem
					.getItemId()));
			final Map<String, String> params = new HashMap<String, String>();
			params.put("ItemID", String.valueOf(paperItem.getItemId()));
			params.put("PatternType", String.valueOf(paperItem.getPatternType()));
			params.put("CourseID", String.valueOf(AppPrefs.getCourseId(this.owner.activity.context)));
			params.put("Regcode", String.valueOf(this.owner.activity.repository
					.getRegcode()));
			params.put("verifycode", sign);
			params.put("Remark", this.owner.activity.contentEdit.getText().toString());
			ServerRequests.reportFeedError(params);
		} catch (final Exception e) {

		}
	}

}
