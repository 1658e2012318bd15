/*
 * Drives the exam clock. Each one-second tick moves one second from the activity's remaining count
 * to its elapsed count and then refreshes the time view. Finishing only shows a toast.
 */
package com.ixmevio.ti100;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ExamCountDownTimer extends CountDownTimer {
  public ExamCountDownTimer(ExamActivity activity, long millisInFuture) {
    super(millisInFuture, 1000);
    this.activity = activity;
    totalMillis = millisInFuture;
  }

  public final void onFinish() {
    Toast.makeText(activity.getApplicationContext(), "时间到了", Toast.LENGTH_SHORT).show();
  }

  public final void onTick(long millisUntilFinished) {
    activity.remainingSeconds--;
    activity.elapsedSeconds++;
    activity.updateTimeView();
  }

  private long totalMillis;
  final ExamActivity activity;
}
