/*
 * Remembers the header positions that were toggled an odd number of times.
 */
package com.ixmevio.ti100.stickylist;

import java.util.HashSet;
import java.util.Set;

/**
 * Header positions toggled by HeaderClickListener. Nothing reads them yet.
 */
final class HeaderState {

	private final Set<Integer> toggled = new HashSet<Integer>();

	void toggleHeader(int position) {
		// remove returns false when the position was absent, and the position is then added. A
		// second toggle takes it out again.
		if (!toggled.remove(position)) {
			toggled.add(position);
		}
	}
}
