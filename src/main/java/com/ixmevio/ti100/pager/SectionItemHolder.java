/*
 * Holds a paper row's name and count views so getView can reuse them.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class SectionItemHolder {

  SectionItemHolder(SectionAdapter adapter) {
  }

  TextView nameView;
  TextView countView;
}
