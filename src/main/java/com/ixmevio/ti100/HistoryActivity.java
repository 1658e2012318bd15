/*
 * Study history list under sticky headers. onCreate binds HistoryAdapter over items and sets an
 * item click listener, and each onResume starts a fresh HistoryLoadTask.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.pager.HistoryAdapter;
import com.ixmevio.ti100.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    StickyListHeadersListView listView;

    HistoryAdapter adapter;
    RelativeLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_stickylist);

        initViews();
        this.titleView.setText("学习记录");
        this.noDataLayout = (RelativeLayout) this.findViewById(R.id.rlNodata);

        this.listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
        this.adapter = new HistoryAdapter(this, items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is built on every resume and is held only in a local variable.
        HistoryLoadTask loadTask = new HistoryLoadTask(this, (byte) 0);
        loadTask.execute();
    }

    /**
     * Initialized with the other field declarations, before onCreate runs, so the adapter gets a
     * non-null list.
     */
    List items = new ArrayList();
}
