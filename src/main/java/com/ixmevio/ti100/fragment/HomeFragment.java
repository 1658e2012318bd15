/*
 * Builds the main screen: a title showing the current course name, a task progress view, and a
 * grid menu. Grid and header clicks are handled by separate listener classes that hold this
 * fragment. The inflated view is cached across onCreateView calls, while the title and listeners
 * are set again in each onActivityCreated.
 */
package com.ixmevio.ti100.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.network.DensityUtil;
import com.ixmevio.ti100.pager.MenuAdapter;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.view.TaskComplete;

public final class HomeFragment extends Fragment {
	private ImageButton leftMenuButton;
	private ImageButton switchMenuButton;
	private TextView titleView;
	private TaskComplete taskProgress;
	private GridView menuGrid;

	/**
	 * Package-private so the listener classes can build intents from it. It is reset on each
	 * onCreateView.
	 */
	Context context;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		this.context = this.getActivity();
		// Inflation and view lookups happen once; later calls return the same root view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frame_main, container, false);
			
			leftMenuButton = (ImageButton) rootView.findViewById(R.id.left_menu);
			switchMenuButton = (ImageButton) rootView
					.findViewById(R.id.switch_menu);
			titleView = (TextView) rootView.findViewById(R.id.title);
			menuGrid = (GridView) rootView.findViewById(R.id.gvMenu);
			taskProgress = (TaskComplete) rootView.findViewById(R.id.tcTask);
			
			// 60 dp converted to pixels for the current screen density.
			taskProgress.setSize(DensityUtil.dpToPx(context, 60f));
		}
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		RecordRepository recordRepository = new RecordRepository(context);
		CourseRecord course = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
		String name = course.getName();
		titleView.setText(name);

		leftMenuButton.setOnClickListener(new ToggleMenuClickListener(this));
		switchMenuButton.setOnClickListener(new MyCourseClickListener(this));

		MenuAdapter menuAdapter = new MenuAdapter(context);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Called from outside with daily and overall progress. It must come after onCreateView, which
	 * assigns taskProgress.
	 */
	public void setTaskProgress(float daily, float all) {
		this.taskProgress.setDailyProgress(daily);
		this.taskProgress.setTotalProgress(all);
	}
}
