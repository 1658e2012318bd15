/*
 * Keeps the date header's title view in the header tag for reuse.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class HeaderViewHolder {
	final HistoryAdapter adapter;
	TextView title;

	HeaderViewHolder(final HistoryAdapter owner) {
		this.adapter = owner;
	}
}
