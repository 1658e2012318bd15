/*
 * A list adapter that also gives a header id and a header view for each position.
 * StickyListAdapter compares the ids of neighbouring positions to decide where each header goes.
 */
package com.ixmevio.ti100.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter for StickyListHeadersListView. Adjacent rows with an equal header id share one header.
 */
public interface StickyHeaderAdapter extends ListAdapter {

	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);

}
