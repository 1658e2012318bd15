/*
 * Groups a row's title view and image button so they can be reused.
 */
package com.ixmevio.ti100.pager;

import android.widget.ImageButton;
import android.widget.TextView;

final class TextButtonHolder {
  TextButtonHolder(CourseListAdapter adapter) {
  }

  TextView title;
  ImageButton button;
}
