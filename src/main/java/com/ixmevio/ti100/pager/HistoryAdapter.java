/*
 * Lists exam history entries under sticky day headers. Each entry's date string is parsed into a
 * header id, so entries from the same day group under one header that shows that date. Each row
 * shows the entry's time and the name of its paper, fetched from the exam repository.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.HistoryItem;
import com.ixmevio.ti100.stickylist.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class HistoryAdapter extends ArrayAdapter implements StickyHeaderAdapter {

	private LayoutInflater inflater;
	private List items;	
	private ExamRepository examRepository;

	public HistoryAdapter(Context context, List items) {
		super(context, 0, items);
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		new RecordRepository(context);
		examRepository = new ExamRepository(context);
	}

	@Override
	public long getHeaderId(int position) {
		
		long date;
		// A new formatter is made on each call. Parsing matches only a leading yyyy-MM-dd, so
		// entries whose strings give the same day share an id.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = dayFormat.parse(((HistoryItem) items.get(position)).getDate()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			// Every unparsable date maps to id 0, so all such entries share one header.
			date =0;
		}
		
		return date;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder(this);
			// The header is inflated against the parent without attaching, so it gets the parent's
			// layout params.
			convertView = inflater
					.inflate(R.layout.item_header, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.tvHeader);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// The header shows the entry's raw date string, not the parsed value.
		holder.title.setText(((HistoryItem) items.get(position)).getDate());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			holder = new HistoryViewHolder(this);
			convertView = inflater.inflate(R.layout.item_history, null);
			holder.title = (TextView) convertView.findViewById(R.id.tvCourse);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		// The paper is looked up on every bind.
		Paper paper = examRepository.getPaper(((HistoryItem) items
				.get(position)).getPaperId());

		// The title is set only when the lookup returns a paper; otherwise a reused row is cleared.
		if (paper != null) {
			// Row text is the entry's time, a dash, then the paper name.
			String title = ((HistoryItem) items.get(position)).getTime() + "-"
					+ paper.getName();
			holder.title.setText(title);
		} else {
			holder.title.setText("");
		}

		return convertView;
	}
}
