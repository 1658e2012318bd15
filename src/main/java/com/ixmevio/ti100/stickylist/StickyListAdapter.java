/*
 * Builds each row as a vertical LinearLayout holding an optional header and the delegate's item
 * view, and reuses both children from the convertView. Count, items and ids pass straight through
 * to the delegate. An observer on the delegate relays its changes through notifyChanged and
 * notifyInvalidated. Headers taken off rows that no longer start a group wait in headerCache until
 * the next group start needs one.
 */
package com.ixmevio.ti100.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a StickyHeaderAdapter with the same positions. Each row is the wrapped row, with the
 * group's header above it when the row starts a group.
 */
final class StickyListAdapter extends BaseAdapter {

	StickyListAdapter(StickyHeaderAdapter delegate) {
		this.delegate = delegate;
		// Without this observer the list would not refresh when the delegate's data changes.
		delegate.registerDataSetObserver(new AdapterObserver(this));
	}

	@Override
	public int getCount() {
		return delegate.getCount();
	}

	@Override
	public Object getItem(int position) {
		return delegate.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		View header = null;
		View item = null;
		if (row == null) {
			row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
		} else {
			// The item is always the last child, and a row with two children carries its header at
			// index 0.
			item = row.getChildAt(row.getChildCount() - 1);
			if (row.getChildCount() == 2) {
				header = row.getChildAt(0);
			}
			// The children are detached first, so the recycled views can be handed to the delegate
			// and added back.
			row.removeAllViews();
		}
		// A row starts a group at position 0 or where its header id differs from the row above.
		// For example, ids 5, 5, 7 put headers on positions 0 and 2.
		if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
			if (header == null && !headerCache.isEmpty()) {
				header = headerCache.remove(headerCache.size() - 1);
			}
			header = delegate.getHeaderView(position, header, row);
			// A new listener is set each time, so the click is bound to this row's current
			// position.
			header.setOnClickListener(new HeaderClickListener(this, position));
			row.addView(header);
		} else if (header != null) {
			// A recycled header that this row does not need is kept for reuse instead of being
			// dropped.
			headerCache.add(header);
		}
		row.addView(delegate.getView(position, item, row));
		return row;
	}

	void notifyChanged() {
		notifyDataSetChanged();
	}

	void notifyInvalidated() {
		notifyDataSetInvalidated();
	}

	/** Header views taken off rows that no longer start a group, for reuse. */
	final List<View> headerCache = new ArrayList<View>();
	final HeaderState headerState = new HeaderState();
	/** Nothing sets it, so header clicks do nothing. */
	Callback callback;
	private final StickyHeaderAdapter delegate;
}
