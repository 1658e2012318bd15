/*
 * Receives the index of the picked segment, 0 to 3 from left to right in SegmentButton.
 */
package com.ixmevio.ti100.view;

/**
 * Told by SegmentButton which segment the user picked.
 */
public interface FontSizeListener {

	void onFontSizeChanged(int index);

}
