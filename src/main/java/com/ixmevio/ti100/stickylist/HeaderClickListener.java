/*
 * Handles clicks on the header at a fixed position: with a callback set it toggles that header and
 * then notifies; without one the click does nothing.
 */
package com.ixmevio.ti100.stickylist;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    HeaderClickListener(StickyListAdapter owner, int headerViewPos) {
        super();
        this.owner = owner;
        this.position = headerViewPos;
    }

    @Override
    public final void onClick(View v) {
        if (owner.callback != null){
			owner.headerState.toggleHeader(position);
			owner.callback.onItemClicked();
		}
    }

    private final StickyListAdapter owner;
    private final int position;

}
