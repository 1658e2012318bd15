/*
 * Binds PaperListItem rows, each showing a title and an HTML count, under sticky headers named
 * after the paper's folder. The header id and the header text both look up the item's paper
 * through an ExamRepository on each call, and the header text also looks up the paper's folder.
 * The currentSection field is overwritten by each of the three bind methods and read only inside
 * them.
 */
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
 * Paper list items grouped under sticky folder headers. Each item belongs under its paper's
 * folder.
 */
public final class SectionAdapter extends ArrayAdapter
  implements com.ixmevio.ti100.stickylist.StickyHeaderAdapter {

  /**
   * Each call runs a paper query, so header ids for a long list cost one query per position.
   */
  @Override
  public final long getHeaderId(int position) {
    // The header id is the paper's folder id, so consecutive items of one folder share a
    // header. Papers that are not found fall under id 0.
    currentSection = (PaperListItem) sections.get(position);
    Paper paper = examRepository.getPaper(currentSection.getPaperId());
    long sectionId = 0;

    if (paper != null) {
      sectionId = paper.getPaperFolderId();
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
    // The paper is queried again here rather than reused from getHeaderId.
    Paper paper = examRepository.getPaper(currentSection.getPaperId());

    // If the paper or folder is missing, a recycled header keeps its previous text.
    if (paper != null) {
      PaperFolder folder = examRepository.getPaperFolder(paper.getPaperFolderId());

      if (folder != null) {
        holder.textView.setText(folder.getName());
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
    return sections.get(position);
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
      // The row layout comes from layoutId, which the constructor sets to item_name_count.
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
    // The count text is HTML; for example, 共<font color='red'>3 </font>题 shows 3 in red.
    holder.countView.setText(Html.fromHtml(currentSection.getCountText()));
    return v;
  }

  public SectionAdapter(Context context, List items) {
    // ArrayAdapter receives the same layout and 0 as its text view id, but getView inflates and
    // binds each row itself.
    super(context, R.layout.item_name_count, 0, items);
    layoutId = R.layout.item_name_count;
    sections = items;
    inflater = LayoutInflater.from(getContext());
    examRepository = new ExamRepository(context);
    new RecordRepository(context);
  }

  private ExamRepository examRepository;
  private LayoutInflater inflater;
  private int layoutId;
  /**
   * Holds the item most recently bound by any bind method; it carries no state from one call to
   * the next.
   */
  private PaperListItem currentSection;
  private List sections;
}
