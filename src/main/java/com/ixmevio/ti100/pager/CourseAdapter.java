/*
 * Lists the available courses, one text row each. Tapping a row hands that course to a click
 * listener, which records it as the current course and opens it. The repository field is
 * package-visible so that listener can reuse it.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.Course;

import java.util.List;

public final class CourseAdapter extends ArrayAdapter {
	
	Context context;
	RecordRepository recordRepository;
	private boolean readOnly;
	private LayoutInflater inflater;
	
	/**
	 * 初始化一个课程列表
	 */
	public CourseAdapter(Context context,List courses,boolean readOnly) {
		// Resource id 0 is not used for these rows, because getView inflates item_course itself.
		super(context,0,courses);
		this.context=context;
		inflater = LayoutInflater.from(context);
		recordRepository=new RecordRepository(context);
		this.readOnly=readOnly;
	}
	
	/**
	 * 显示列表数据
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		if (convertView == null) {
			holder = new CourseViewHolder(this);
			convertView = inflater.inflate(R.layout.item_course, null);
			holder.title=(TextView)convertView.findViewById(R.id.tvCourse);
			convertView.setTag(holder);// 缓存对象
		} else {
			holder = (CourseViewHolder) convertView.getTag();// 重用对象
		}
		Course course = (Course) getItem(position);
		holder.title.setText(" "+course.getName());
		// A new listener is attached on every bind, because a recycled row may have shown a
		// different course before.
		convertView.setOnClickListener(new CourseClickListener(this,course));
		return convertView;
	}
	
}
