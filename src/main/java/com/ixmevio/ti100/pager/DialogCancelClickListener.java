/*
 * Dialog button handler that passes the click to CourseListAdapter.cancelDownload for its adapter;
 * the dialog and button index are not read.
 */
package com.ixmevio.ti100.pager;

import android.content.DialogInterface;

final class DialogCancelClickListener implements android.content.DialogInterface.OnClickListener {
  DialogCancelClickListener(CourseListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(DialogInterface dialog, int which) {
    CourseListAdapter.cancelDownload(adapter);
  }

  private final CourseListAdapter adapter;
}
