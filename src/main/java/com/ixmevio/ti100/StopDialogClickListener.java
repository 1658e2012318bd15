/*
 * Pauses the exam. It cancels any running countdown and shows a stop dialog that back presses and
 * outside touches cannot dismiss. The dialog's continue button, through ContinueClickListener,
 * dismisses it and restarts the clock. The dialog is kept on the activity as stopDialog.
 */
package com.ixmevio.ti100;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

final class StopDialogClickListener implements android.view.View.OnClickListener {
  StopDialogClickListener(ExamActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // The timer may not exist yet, hence the null check.
    if (activity.countDownTimer != null) {
      activity.countDownTimer.cancel();
    }

    final Dialog dialog = new Dialog(activity.context, R.style.dialog);
    LayoutInflater inflater = LayoutInflater.from(activity.context);
    View dialogView = inflater.inflate(R.layout.dialog_stop, null);
    dialog.setContentView(dialogView);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    Button continueButton = (Button) dialog.findViewById(R.id.btnContinue);
    continueButton.setOnClickListener(new ContinueClickListener(this, dialog));
    dialog.show();
    activity.stopDialog = dialog;
  }

  final ExamActivity activity;
}
