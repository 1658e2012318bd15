/*
 * Relays data changes from a wrapped adapter to its StickyListAdapter owner, clearing the owner's
 * header cache before relaying an invalidation.
 */
package com.ixmevio.ti100.stickylist;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {

    AdapterObserver(StickyListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        owner.notifyChanged();
    }

    @Override
    public final void onInvalidated() {
        owner.headerCache.clear();
        owner.notifyInvalidated();
    }

    private final StickyListAdapter owner;

}
