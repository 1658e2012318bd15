/*
 * Resumes a paused exam by dismissing the stop dialog and starting a fresh countdown from the
 * seconds the activity still has left.
 */
package com.ixmevio.ti100;

import android.app.Dialog;
import android.view.View;

final class ContinueClickListener implements android.view.View.OnClickListener {
  ContinueClickListener(StopDialogClickListener listener, Dialog dialog) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public final void onClick(View view) {
    dialog.dismiss();
    // A new timer counts from the remaining time, not the original total; for example, 90 seconds
    // left gives 90000 ms.
    listener.activity.countDownTimer = new ExamCountDownTimer(listener.activity, listener.activity.remainingSeconds * 1000);
    listener.activity.countDownTimer.start();
  }

  private final Dialog dialog;
  final StopDialogClickListener listener;
}
