/*
 * Keeps an exam-setup text field from staying empty: on any focus change, gained or lost, an empty
 * field triggers a short toast and is reset to 1.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class EmptyInputFocusListener implements View.OnFocusChangeListener {
  EmptyInputFocusListener(ExamCreateActivity activity) {
    this.activity = activity;
  }

  public final void onFocusChange(View v, boolean hasFocus) {
    EditText input = (EditText)v;
    String inputText = input.getText().toString();

    if ("".equals(inputText)) {
      Toast.makeText(activity.getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
      input.setText("1");
    }
  }

  final ExamCreateActivity activity;
}
