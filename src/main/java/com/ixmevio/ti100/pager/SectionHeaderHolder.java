/*
 * Holds a folder header's text view so getHeaderView can reuse it.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class SectionHeaderHolder {

  SectionHeaderHolder(SectionAdapter adapter) {
  }

  TextView textView;
}
