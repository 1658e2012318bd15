/*
 * Lists professions under sticky headers grouped by parent id, with each row holding a name and a
 * nested course list. getView binds a collapsed course list sized to its course count, plus a
 * toggle listener on the name that shows or hides the list. getHeaderView looks up the parent
 * profession's name for the header text. Both methods query the database through a
 * RecordRepository on every bind.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.Profession;
import com.ixmevio.ti100.stickylist.StickyHeaderAdapter;
import com.ixmevio.ti100.network.DensityUtil;

import java.util.List;

public final class ProfessionAdapter extends ArrayAdapter implements StickyHeaderAdapter {

  /**
   * Consecutive rows with the same parent id share one header.
   */
  @Override
  public final long getHeaderId(int position) {
    return ((Profession) items.get(position)).getParentId();
  }

  @Override
  public final View getHeaderView(int position, View convertView, ViewGroup parent) {
    ProfessionHeaderHolder holder;
    View v;

    if (convertView == null) {
      holder = new ProfessionHeaderHolder(this);
      v = inflater.inflate(R.layout.item_header, parent, false);
      holder.textView = (TextView) v.findViewById(R.id.tvHeader);
      v.setTag(holder);
    } else {
      holder = (ProfessionHeaderHolder) convertView.getTag();
      v = convertView;
    }

    Profession item = (Profession) items.get(position);

    if (item != null) {
      Profession profession = recordRepository.getProfession(item.getParentId());

      // A missing parent leaves a recycled header showing its old text.
      if (profession != null) {
        holder.textView.setText(profession.getName());
      }
    }

    return v;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;

    if (v == null) {
      v = inflater.inflate(R.layout.item_profession, parent, false);
    }

    Profession item = (Profession) items.get(position);
    TextView textview = (TextView) v.findViewById(R.id.tvProfession);
    textview.setText(item.getName());
    // Every bind starts collapsed: the tag is false and the list is GONE. The tag is the state
    // the toggle listener reads.
    textview.setTag(Boolean.valueOf(false));
    ListView courseList = (ListView) v.findViewById(R.id.lvCourse);
    courseList.setVisibility(View.GONE);
    // Courses are queried on every bind, and a new CourseAdapter is built with the expandAll flag
    // given at construction.
    List courses = recordRepository.listCoursesByProfession(item.getId());
    CourseAdapter adapter = new CourseAdapter(getContext(), courses, expandAll);
    courseList.setAdapter(adapter);
    // Each course gets 49 dp of fixed height; for example, if dpToPx gives 98 px, 3 courses give
    // 294 px, and no courses give a height of 0.
    int height = courses.size() * DensityUtil.dpToPx(getContext(), 49.0F);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
    courseList.setLayoutParams(layoutParams);
    // A new listener per bind ties the tapped name to this row's own course list.
    textview.setOnClickListener(new CourseToggleClickListener(this, courseList));
    return v;
  }

  public ProfessionAdapter(Context context, List items, boolean expandAll) {
    super(context, 0, items);
    this.items = items;
    inflater = LayoutInflater.from(getContext());
    recordRepository = new RecordRepository(context);
    this.expandAll = expandAll;
  }

  private List items;
  private LayoutInflater inflater;
  private RecordRepository recordRepository;
  private boolean expandAll;
}
