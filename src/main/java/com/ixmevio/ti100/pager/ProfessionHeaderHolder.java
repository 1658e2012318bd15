/*
 * Holds a profession header's text view so getHeaderView can reuse it.
 */
package com.ixmevio.ti100.pager;

import android.widget.TextView;

final class ProfessionHeaderHolder {
  ProfessionHeaderHolder(ProfessionAdapter adapter) {
  }

  TextView textView;
}
