package com.ixmevio.ti100.pager;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.PaperFolder;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;

import java.util.List;

/**
 * Error list grouped under sticky category headers. Each item belongs under its chapter's
 * category.
 */
public final class SectionAdapter extends ArrayAdapter
  implements com.ixmevio.ti100.stickylist.StickyHeaderAdapter {

  @Override
  public final long getHeaderId(int position) {
    // The header id is the chapter's category id, so consecutive items of one category share a
    // header. Chapters that are not found fall under id 0.
    currentSection = (PaperListItem) sections.get(position);
    Paper chapter = repository.getProgress(currentSection.getPaperId());
    long sectionId = 0;

    if (chapter != null) {
      sectionId = chapter.getPaperFolderId();
    }

    return sectionId;
  }

  @Override
  public final View getHeaderView(int position, View convertView, ViewGroup parent) {
    SectionHeaderHolder holder;
    View v;

    if (convertView == null) {
      holder = new SectionHeaderHolder(this);
      v = inflater.inflate(R.layout.item_header, parent, false);
      holder.textView = (TextView) v.findViewById(R.id.tvHeader);
      v.setTag(holder);
    } else {
      holder = (SectionHeaderHolder) convertView.getTag();
      v = convertView;
    }

    currentSection = (PaperListItem) sections.get(position);
    Paper chapter = repository.getProgress(currentSection.getPaperId());

    // If the chapter or category is missing, a recycled header keeps its previous text.
    if (chapter != null) {
      PaperFolder category = repository.getSession(chapter.getPaperFolderId());

      if (category != null) {
        String categoryName = category.getName();
        holder.textView.setText(categoryName);
      }
    }

    return v;
  }

  @Override
  public final int getCount() {
    return sections.size();
  }

  @Override
  public final Object getItem(int position) {
    return (PaperListItem) sections.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    SectionItemHolder holder;
    View v;

    if (convertView == null) {
      holder = new SectionItemHolder(this);
      v = inflater.inflate(layoutId, parent, false);
      holder.nameView = (TextView) v.findViewById(R.id.tvName);
      holder.countView = (TextView) v.findViewById(R.id.tvCount);
      v.setTag(holder);
    } else {
      holder = (SectionItemHolder) convertView.getTag();
      v = convertView;
    }

    currentSection = (PaperListItem) sections.get(position);
    holder.nameView.setText(currentSection.getTitle());
    // The count text is HTML built by the loader, so it is parsed to show the coloured number.
    holder.countView.setText(Html.fromHtml(currentSection.getCountText()));
    return v;
  }

  public SectionAdapter(Context context, List items) {
    super(context, R.layout.item_name_count, 0, items);
    layoutId = R.layout.item_name_count;
    sections = items;
    inflater = LayoutInflater.from(getContext());
    repository = new ExamRepository(context);
    new RecordRepository(context);
  }

  private com.ixmevio.ti100.repository.ExamRepository repository;
  private LayoutInflater inflater;
  private int layoutId;
  private com.ixmevio.ti100.model.PaperListItem currentSection;
  private List sections;
}
