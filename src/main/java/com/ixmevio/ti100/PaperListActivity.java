/*
 * Paper list for the current course under sticky headers. onCreate loads the course record and
 * binds SectionAdapter to items with PaperListItemClickListener. Each onResume starts a new
 * PaperListLoadTask.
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

public class PaperListActivity extends BaseActivity {
    PaperListLoadTask loadTask;
    StickyListHeadersListView listView;
    SectionAdapter adapter;
    CourseRecord repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_stickylist);

        initViews();
        this.titleView.setText("题库练习");
        // Fetched once in onCreate from the stored course id, before onResume starts the first
        // load task.
        this.repository = this.recordRepository.getCourseRecord(AppPrefs.getCourseId(this.context));

        this.listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
        this.adapter = new SectionAdapter(this, items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PaperListItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadTask = new PaperListLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }

    /**
     * Initialized before onCreate, so the adapter gets a non-null list.
     */
    List items = new ArrayList();
}
