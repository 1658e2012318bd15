/*
 * Holds a check row's title and checkbox views so getView can reuse them.
 */
package com.ixmevio.ti100.pager;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckItemHolder {

  public CheckItemHolder() {
  }

  TextView title;
  CheckBox checkBox;
}
