/*
 * Keeps a history row's title view in the row tag for reuse.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class HistoryViewHolder {
	final HistoryAdapter adapter;
	TextView title;

	HistoryViewHolder(final HistoryAdapter owner) {
		this.adapter = owner;
	}
}
