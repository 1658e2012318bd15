/*
 * Dialog button handler that calls CourseListAdapter.startDownload for its adapter; the dialog and
 * button index are not read.
 */
package com.ixmevio.ti100.pager;

import android.content.DialogInterface;

final class DialogOkClickListener implements android.content.DialogInterface.OnClickListener {
  DialogOkClickListener(CourseListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(DialogInterface dialog, int which) {
    CourseListAdapter.startDownload(adapter);
  }

  private final CourseListAdapter adapter;
}
