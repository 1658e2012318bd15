package com.ixmevio.ti100.pager;

import android.view.View;
import android.widget.ListView;

final class CourseToggleClickListener implements android.view.View.OnClickListener {
  CourseToggleClickListener(ProfessionAdapter adapter, ListView courseList) {
    this.adapter = adapter;
    this.courseList = courseList;
  }

  /**
   * The view's tag holds the expanded state, so it must already be a Boolean. Clicks
   * are disabled while switching.
   */
  public final void onClick(View view) {
    view.setClickable(false);

    if ((Boolean) view.getTag()) {
      courseList.setVisibility(View.GONE);
      view.setTag(Boolean.valueOf(false));
      view.setSelected(false);
    } else {
      courseList.setVisibility(View.VISIBLE);
      view.setTag(Boolean.valueOf(true));
      view.setSelected(true);
    }

    view.setClickable(true);
  }

  final ProfessionAdapter adapter;
  private final ListView courseList;
}
