/*
 * Keeps a course row's title view in the row tag for reuse.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class CourseViewHolder {
	final CourseAdapter adapter;
	TextView title;

	CourseViewHolder(final CourseAdapter owner) {
		this.adapter = owner;
	}
}
