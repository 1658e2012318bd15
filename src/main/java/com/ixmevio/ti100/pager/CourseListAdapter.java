/*
 * Shows the user's saved courses and drives what happens when one is picked: its title listener
 * opens, downloads or version-checks the course, and its button deletes it. The adapter owns the
 * state those helpers share: the progress and update dialogs, the handler that worker threads post
 * result codes to, the last fetched update info and downloaded file, and the backing list of
 * course records. The dialogs are built once here and restyled before each use.
 */
package com.ixmevio.ti100.pager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmevio.ti100.MainActivity;
import com.ixmevio.ti100.R;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.UpdateInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 根据数据生成子项视图
 * 
 */

public final class CourseListAdapter extends ArrayAdapter {

	Context context;
	UpdateInfo versionInfo;
	RecordRepository recordRepository;
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * The handler is created with the adapter, so it runs on the thread that builds the adapter,
	 * and worker threads post their result codes to it.
	 */
	Handler handler = new CourseMessageHandler(this);
	ProgressDialog checkDialog;
	ProgressDialog downloadDialog;
	AlertDialog.Builder updateDialogBuilder;
	File downloadFile;
	/**
	 * This is the same list given to super, so edits to it change the rows once
	 * notifyDataSetChanged runs.
	 */
	List courses;
	private LayoutInflater inflater;

	/**
	 * 初始化我的题库对话框
	 */
	public CourseListAdapter(Context context, List courses) {
		super(context, 0, courses);
		this.context = context;
		this.courses = courses;
		inflater = LayoutInflater.from(context);
		recordRepository = new RecordRepository(context);
		// Both progress dialogs are non-cancelable, so neither back nor an outside touch closes
		// them while a worker thread is using them.
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setMessage("正在下载");
		checkDialog = new ProgressDialog(context);
		checkDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		checkDialog.setCancelable(false);
		checkDialog.setCanceledOnTouchOutside(false);
		checkDialog.setMessage("正在处理");
		updateDialogBuilder = new AlertDialog.Builder(context);
		updateDialogBuilder.setTitle("提示");
		updateDialogBuilder.setCancelable(false);
	}

	/**
	 * 显示列表数据
	 * 
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CourseRecord course = (CourseRecord) getItem(position);
		TextButtonHolder holder;
		if (convertView == null) {
			holder = new TextButtonHolder(this);
			convertView = inflater.inflate(R.layout.mycourse_listview_item,null);
			TextView title = (TextView) convertView.findViewById(R.id.tvCourse);
			ImageButton button = (ImageButton) convertView.findViewById(R.id.btnDelete);
			holder.title = title;
			holder.button = button;
			convertView.setTag(holder);
		} else {
			holder = (TextButtonHolder) convertView.getTag();
		}
		
		// The row of the currently selected course shows the active icon with its button disabled,
		// so that course can't be deleted. Both branches reset every property because rows are
		// recycled.
		if (course.getCourseId() == AppPrefs.getCourseId(context)) {
			holder.button.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_active));
			holder.button.setClickable(false);
			holder.button.setEnabled(false);
		} else {
			holder.button.setImageDrawable(context.getResources().getDrawable(R.drawable.course_del));
			holder.button.setClickable(true);
			holder.button.setEnabled(true);
		}
		holder.title.setText(" " + course.getName());
		// Listeners are rebuilt on each bind so a recycled row acts on the record it now shows.
		holder.title.setOnClickListener(new CourseTitleClickListener(this, course));
		holder.button.setOnClickListener(new CourseDeleteClickListener(this,course));
		return convertView;
	}

	/**
	 * "升级": downloads the current course's database again, as a course without one does.
	 */
	static void startDownload(CourseListAdapter adapter) {
		// Dismissing first lets a dialog that is already showing be restyled and shown again from
		// a clean state.
		adapter.downloadDialog.dismiss();
		adapter.downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		adapter.downloadDialog.setMessage("正在下载中");
		adapter.downloadDialog.show();
		new DownloadThread(adapter).start();
	}

	/**
	 * "下次再说": opens the course with the database it has, as code 100 does.
	 */
	static void cancelDownload(CourseListAdapter adapter) {
		// The context is cast to Activity and finished, so this adapter must be built with an
		// Activity.
		final Intent intent = new Intent(adapter.context, MainActivity.class);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
