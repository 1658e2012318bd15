/*
 * Lists papers as rows, each with a title and a checkbox. Checked states live in a static map
 * keyed by position, which the constructor fills once from the current course's registration.
 * getView reads the map, and other code can read it through getCheckStates. Building a new adapter
 * replaces the states that every caller sees.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.CourseRecord;

import java.util.HashMap;
import java.util.List;

public final class CheckItemAdapter extends BaseAdapter {
  public CheckItemAdapter(List items, Context context) {
    inflater = null;
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
    checkStates = new HashMap();
    db = new RecordRepository(context);
    // Reads the course record for the saved course id; the loop below dereferences it, so it must
    // not be null.
    userSettings = db.getCourseRecord(AppPrefs.getCourseId(context));

    // Without registration only the first three items start checked.
    for (int j = 0; j < items.size(); j++)
      if (!userSettings.isRegister() && j > 2)
        checkStates.put(j, false);
      else
        checkStates.put(j, true);

  }

  public static HashMap getCheckStates() {
    return checkStates;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int i) {
    return items.get(i);
  }

  public final long getItemId(int i) {
    return i;
  }

  public final View getView(int i, View convertView, ViewGroup viewgroup) {
    CheckItemHolder holder;
    View v;

    if (convertView == null) {
      holder = new CheckItemHolder();
      v = inflater.inflate(R.layout.item_check, null);
      holder.title = (TextView) v.findViewById(R.id.item_tv);
      holder.checkBox = (CheckBox) v.findViewById(R.id.item_cb);
      v.setTag(holder);
    } else {
      holder = (CheckItemHolder) convertView.getTag();
      v = convertView;
    }

    holder.title.setText(((Paper) items.get(i)).getName());
    // Each position needs an entry made by the constructor, so the item list must not grow past
    // the size seen there.
    holder.checkBox.setChecked(((Boolean) checkStates.get(i)).booleanValue());
    return v;
  }

  private LayoutInflater inflater;
  private List items;
  private Context context;
  /**
   * Static, so every instance shares it and the last constructor call decides its contents.
   */
  private static HashMap checkStates;
  private CourseRecord userSettings;
  protected RecordRepository db;
}
