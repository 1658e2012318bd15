/*
 * Quick-study paper list under sticky headers. onCreate binds SectionAdapter to items, loads the
 * current course record and sets QuickListItemClickListener. Each onResume starts a new
 * QuickListLoadTask.
 */
package com.ixmevio.ti100;

import android.os.Bundle;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.pager.SectionAdapter;
import com.ixmevio.ti100.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class QuickListActivity extends BaseActivity {
    QuickListLoadTask loadTask;
    StickyListHeadersListView listView;
    SectionAdapter adapter;
    CourseRecord repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_stickylist);

        initViews();
        this.titleView.setText("快速学习");

        this.listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
        this.adapter = new SectionAdapter(this, items);
        this.listView.setAdapter(this.adapter);

        // Fetched once in onCreate, so it is already set when onResume starts the first load task.
        this.repository = this.recordRepository.getCourseRecord(AppPrefs.getCourseId(this.context));
        this.listView.setOnItemClickListener(new QuickListItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadTask = new QuickListLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }

    /**
     * Initialized before onCreate runs, so the adapter gets a non-null list.
     */
    List items = new ArrayList();
}
