/*
 * Favorites list grouped under sticky headers. onCreate binds a SectionAdapter over items and sets
 * an item click listener. Every onResume starts a new FavoriteListLoadTask, so a fresh load task
 * runs each time the screen comes back.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.pager.SectionAdapter;
import com.ixmevio.ti100.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity  {
	
    StickyListHeadersListView listView;
    
    SectionAdapter adapter;
    FavoriteListLoadTask loadTask;  
	/**
	 * Layout for the empty state, looked up in onCreate.
	 */
	RelativeLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_stickylist);		

		initViews();        
		this.titleView.setText("我的收藏");
		this.noDataLayout = (RelativeLayout) this.findViewById(R.id.rlNodata);
		
        this.listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
        this.adapter = new SectionAdapter(this, items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FavoriteListItemClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        this.loadTask = new FavoriteListLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }
    
    /**
     * Field initializers run before onCreate whatever their position in the class, so the adapter
     * always receives this non-null list.
     */
    List items = new ArrayList();	
}
