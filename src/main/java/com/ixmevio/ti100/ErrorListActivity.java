/*
 * Mistake list grouped under sticky section headers. Each onResume first deletes mistake records
 * whose stored answer now matches the question's answer. It then reloads the list through
 * ErrorListLoadTask into errorItems, the same list object handed to the SectionAdapter. Item
 * clicks go to a listener that receives this activity.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.pager.SectionAdapter;
import com.ixmevio.ti100.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class ErrorListActivity extends BaseActivity {
	/* R.layout.activity_paper_stickylist */
	RelativeLayout emptyView;//rlNodata
	List errorItems = new ArrayList();
	SectionAdapter listAdapter;
	StickyListHeadersListView stickyListView;//lvStickylist
	int paperId = 0;
	

	ErrorListLoadTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_stickylist);
		initViews();

		titleView.setText("错题重做");
		
		emptyView = (RelativeLayout) findViewById(R.id.rlNodata);
		stickyListView = (StickyListHeadersListView) findViewById(R.id.lvStickylist);
	    listAdapter = new SectionAdapter(this,errorItems);
	    stickyListView.setAdapter(listAdapter);
	    stickyListView.setOnItemClickListener(new ErrorItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pruning runs only when paperId is positive, and the field starts at 0.
		if(paperId >0){
			List<ErrorRecord> mistakes = recordRepository.listMistakes(paperId);
			for (ErrorRecord mistake : mistakes) {
				// Empty answers count as unanswered and are kept, and records whose question no
				// longer loads are kept as well.
				if(mistake.getWrite().equals("")==false){
					Question question = examRepository.loadQuestion(mistake.getPaperGroupItemId(),false);
					if(question!=null){
						if(question.getAnswer().equals(mistake.getWrite())){
							recordRepository.deleteMistake(mistake.getPaperGroupItemId());//已答对，删除错题记录
						}
					}
				}
			}
		}
		// Runs after the pruning, so deleted mistakes do not appear in the reloaded list.
		loadTask = new ErrorListLoadTask(this);
		loadTask.execute();
	}

}
