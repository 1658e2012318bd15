/*
 * Course list that also serves as an exit point. onCreate hides the back button and turns the more
 * button into an add button handled by MyCourseProfessionClickListener. It also binds
 * CourseListAdapter to courses. Each onResume starts a new MyCourseLoadTask, and back must be
 * pressed twice within 2000 ms to exit.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.pager.CourseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {
	
	CourseListAdapter adapter;
	
	List courses = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycourse);

		initViews();

    	this.titleView.setText("我的科目");
    	this.backButton.setVisibility(View.INVISIBLE);
    	this.moreButton.setImageDrawable(this.getResources().getDrawable(R.drawable.add));
    	this.moreButton.setVisibility(View.VISIBLE);
    	this.moreButton.setOnClickListener(new MyCourseProfessionClickListener(this));
		 
        ListView listView = (ListView)this.findViewById(R.id.lv_Course);
        this.adapter = new CourseListAdapter(this, this.courses);
        listView.setAdapter(this.adapter);
	}
		 
    @Override
    protected void onResume() {
        super.onResume();
        
        MyCourseLoadTask loadTask = new MyCourseLoadTask(this, (byte) 0);
        loadTask.execute();
    }
    
    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
   	 {
   	        // Example: two presses 1500 ms apart exit through finish and System.exit(0). Two
   	        // presses 2500 ms apart only show the toast again and reset the clock. Both branches
   	        // return true, so the back key never reaches super.
   	        if (System.currentTimeMillis() - lastBackTime > 2000){
   	        	Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
   	            lastBackTime = System.currentTimeMillis();
   	        }
   	        else{
   	             finish();
   	             System.exit(0);
   	        }

   		 
   		 return true;
   	 }
   	 return super.onKeyDown(keyCode, event);
    }
}
