/*
 * Course selection list. onCreate reads the IsFinish flag and hides the back button when no course
 * records are stored yet. It then binds ProfessionAdapter to an empty subjects list along with
 * that flag. Each onResume starts a new ProfessionLoadTask.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.view.View;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.pager.ProfessionAdapter;
import com.ixmevio.ti100.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionActivity extends BaseActivity {
    ProfessionAdapter adapter;
    List subjects;
    ProfessionLoadTask loadTask;
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_stickylist);
        // Defaults to false when the intent carries no IsFinish extra.
        this.isFinish = this.getIntent().getBooleanExtra("IsFinish", false);

        initViews();
        this.titleView.setText("选择科目");

        List courses = this.recordRepository.listCourseRecords();
        // An empty course list hides the back button; a non-empty one leaves its visibility
        // unchanged.
        if (courses.size() == 0) {
            this.backButton.setVisibility(View.INVISIBLE);
        }
        this.subjects = new ArrayList();
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);

        this.adapter = new ProfessionAdapter(this, this.subjects, this.isFinish);
        listView.setAdapter(this.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadTask = new ProfessionLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }
}
