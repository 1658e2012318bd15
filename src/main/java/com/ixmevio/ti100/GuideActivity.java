/*
 * Three-page intro pager. onCreate inflates three page layouts into pageViews, shows them through
 * BannerPagerAdapter and attaches GuidePageChangeListener. It puts the start listener on the
 * button inside the last page, then calls updatePoints to collect the page indicator images.
 */
package com.ixmevio.ti100;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixmevio.ti100.pager.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends plain Activity rather than BaseActivity, so it sets its own context field and calls no
 * initViews.
 */
public class GuideActivity extends Activity {

    Context context;
    private ViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    private List pageViews;
    ImageView[] pointViews;
    /**
     * One indicator id per page. updatePoints indexes this array by page number, so the pages must
     * not outnumber its three entries.
     */
    int[] pointIds = {R.id.point1, R.id.point2, R.id.point3};

    private void updatePoints() {
        this.pointViews = new ImageView[this.pageViews.size()];
        for (int i = 0; i < this.pageViews.size(); i++) {
            this.pointViews[i] = (ImageView) this.findViewById(this.pointIds[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        this.context = this;

        LayoutInflater inflater = LayoutInflater.from(this);
        this.pageViews = new ArrayList();
        this.pageViews.add(inflater.inflate(R.layout.guide_one, null));
        this.pageViews.add(inflater.inflate(R.layout.guide_two, null));
        this.pageViews.add(inflater.inflate(R.layout.guide_three, null));

        this.pagerAdapter = new BannerPagerAdapter(this.pageViews, this);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPaper);
        this.viewPager.setAdapter(this.pagerAdapter);

        this.viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        // The start button exists only in the last page's layout, so it is looked up through that
        // page view rather than through the activity.
        Button button = (Button) ((View) this.pageViews.get(this.pageViews.size() - 1)).findViewById(R.id.btnStart);
        button.setOnClickListener(new GuideStartClickListener(this));
        updatePoints();
    }
}
