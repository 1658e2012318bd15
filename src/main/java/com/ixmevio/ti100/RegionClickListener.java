/*
 * Opens ExamRegionActivity for a result with request code 2, so the create activity's result
 * handling must check that code to receive what it returns.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;

final class RegionClickListener implements android.view.View.OnClickListener {
  RegionClickListener(ExamCreateActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    Intent intent = new Intent(activity.context, ExamRegionActivity.class);
    activity.startActivityForResult(intent, 2);
  }

  final ExamCreateActivity activity;
}
