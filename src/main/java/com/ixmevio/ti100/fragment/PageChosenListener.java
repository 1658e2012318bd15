/*
 * Callback that ContentPagerFragment invokes with each newly selected page position.
 */
package com.ixmevio.ti100.fragment;

public interface PageChosenListener {
	public void onPageChosen(int item);
}
