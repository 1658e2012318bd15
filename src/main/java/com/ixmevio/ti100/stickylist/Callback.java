/*
 * Listener told after a header click has toggled that header's state.
 */
package com.ixmevio.ti100.stickylist;

public interface Callback {

	/**
     * 点击列表头部时调用此方法
     */
    void onItemClicked();

}
