package com.ixmevio.ti100;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.fragment.HomeFragment;
import com.ixmevio.ti100.fragment.LeftMenuFragment;
import com.ixmevio.ti100.view.SlidingMenu;

/**
 * 主Activity，左侧菜单与中间内容两个Fragment界面的载体
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Assigned only when a course is already selected, so toggleMenu relies on onCreate having
	 * taken that branch.
	 */
	SlidingMenu slidingMenu;
	HomeFragment contentFragment;
	Context context;
	RecordRepository recordRepository;
	
	public final void toggleMenu() {
		this.slidingMenu.toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		this.context = this;
		this.recordRepository = new RecordRepository(this);
		// 尚未选择科目时先进入我的科目
		if (AppPrefs.getCourseId(this.context) == -1)
		{
			// With no saved course (-1) neither the sliding menu nor the fragments are set up in
			// this activity.
			Intent intent = new Intent(this, MyCourseActivity.class);
			startActivity(intent);
		}
		else
		{
			FragmentTransaction transaction = this.getSupportFragmentManager()
					.beginTransaction();

			LeftMenuFragment leftFrag = new LeftMenuFragment();

			this.slidingMenu = (SlidingMenu) this.findViewById(R.id.slidingMenu);

			this.slidingMenu.setMenuView(getLayoutInflater().inflate(R.layout.fragment_menu_left,
					null));
			
			this.slidingMenu.setCenterView(getLayoutInflater().inflate(
					R.layout.fragment_center_frame, null));
			// add the left Fragment to the left container
			transaction.replace(R.id.menu_left_frame, leftFrag);

			// add the content fragment to the center container
			this.contentFragment = new HomeFragment();
			transaction.replace(R.id.menu_center_frame, contentFragment);
			// Both fragments go in one transaction, committed after the menu and center views are
			// set on the sliding menu.
			transaction.commit();
        }
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        int courseId =  AppPrefs.getCourseId(this.context);
        // Stats run only with a course selected and the content fragment that onCreate then made; a
        // course chosen after this screen was created without one gives no fragment. Each resume
        // starts a new thread.
        if (courseId != -1 && this.contentFragment != null)
		{
        	
        	MainStatsThread thread = new MainStatsThread(this);
        	thread.start();
        }
    }
}
