/*
 * Multi-select list of the papers returned by listCoursePapers, used to choose exam question
 * sources. It skips initViews and instead sets the title view, the layout inflater and both
 * repositories itself. It then binds the papers to a CheckItemAdapter. The select-all and confirm
 * buttons, like item clicks, are handled by listener classes that receive this activity.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.pager.CheckItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamRegionActivity extends BaseActivity {
	ListView regionListView;//lvPaper
    List regionItems;
    CheckItemAdapter regionAdapter;
    
    Button okButton;//btnOk
    Button selectButton;//btnSelect
    
    CourseRecord regionStore;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examregion);
		layoutInflater = getLayoutInflater();
		// Both repositories are built before the course lookup just below, which goes through
		// recordRepository.
		recordRepository = new RecordRepository(this);
		examRepository = new ExamRepository(this);

		regionStore = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
		titleView = (TextView)findViewById(R.id.tvTitle);
        titleView.setText("题目来源");
        regionListView = (ListView)findViewById(R.id.lvPaper);
        // This empty list is replaced by listCoursePapers below.
        regionItems = new ArrayList();

        okButton = (Button)findViewById(R.id.btnOk);
        selectButton = (Button)findViewById(R.id.btnSelect);

        regionItems = examRepository.listCoursePapers();
        
        regionAdapter = new CheckItemAdapter(regionItems,this);
        regionListView.setAdapter(regionAdapter);
        // Multiple-choice mode lets the list view keep a checked state for every row.
        regionListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE );
        regionListView.setOnItemClickListener(new ExamRegionItemClickListener(this));
        
        selectButton.setOnClickListener(new SelectAllClickListener(this));
        okButton.setOnClickListener(new SubmitSelectedClickListener(this));
	}
}
