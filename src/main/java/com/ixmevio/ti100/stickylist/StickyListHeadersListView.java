/*
 * Stacks a ListView and a holder for one pinned header inside a FrameLayout, with the holder drawn
 * on top. The list shows a StickyListAdapter that wraps the given adapter. Each scroll callback
 * passes the first visible position to pinHeader, which looks up that position's header id and
 * view in the unwrapped adapter. The pinned view changes only when the top group's id changes, and
 * the old view is handed back as convertView so the adapter can rebind it.
 */
package com.ixmevio.ti100.stickylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView whose rows carry their group header, with the header of the top group pinned over
 * the top of the list. Positions are those of the given adapter.
 */
public final class StickyListHeadersListView extends FrameLayout {

	private final ListView list;
	private final FrameLayout pinnedHolder;
	private StickyHeaderAdapter adapter;
	private View pinned;
	private long pinnedId;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new ListView(context);
		addView(list);
		// The list reports scrolling while this view lays out its children, so the pinned header
		// changes inside a holder that stays put. The holder is clickable, so a tap on the header
		// does not reach the row underneath.
		pinnedHolder = new FrameLayout(context);
		pinnedHolder.setClickable(true);
		// Added after the list, so it is drawn above it. WRAP_CONTENT height makes it cover only
		// the header's height.
		addView(pinnedHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				pinHeader(firstVisibleItem, totalItemCount);
			}
		});
	}

	public void setAdapter(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
		// The unwrapped adapter is kept because pinHeader calls it directly. setAdapter has to run
		// before the first scroll callback, since pinHeader reads this field.
		list.setAdapter(new StickyListAdapter(adapter));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	private void pinHeader(int position, int count) {
		// An empty list clears the pin, so no header from earlier data stays on screen.
		if (count == 0) {
			pinnedHolder.removeAllViews();
			pinned = null;
			return;
		}
		long id = adapter.getHeaderId(position);
		// The top row is still in the same group, so nothing is rebound. For example, scrolling
		// within the group with id 7 keeps the same view.
		if (pinned != null && id == pinnedId) {
			return;
		}
		View header = adapter.getHeaderView(position, pinned, pinnedHolder);
		// The holder is rebuilt only when the adapter returned a different view. A view rebound in
		// place is already attached.
		if (header != pinned) {
			pinnedHolder.removeAllViews();
			pinnedHolder.addView(header);
			pinned = header;
		}
		// The id is recorded even when the view was reused, so the next call compares against the
		// new group.
		pinnedId = id;
	}
}
