/*
 * Base for question-viewing screens: it holds the list of question ids, the practice mode and the
 * source screen, and hosts a ContentPagerFragment that shows them. onCreate sets up context, both
 * repositories and an empty list. A subclass then fills questionList, mode and fromActivity and
 * calls initViews, which hands them to the fragment. The favorite and recall buttons toggle
 * records for the question at currentIndex. updateFavoriteButton and updateRecallButton redraw
 * those buttons from stored state for a given index.
 */
package com.ixmevio.ti100.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmevio.ti100.AnswerCardActivity;
import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.fragment.ContentPagerFragment;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.model.RecallRecord;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseQuestionActivity extends FragmentActivity implements View.OnClickListener {

	public Context context;
	/**
	 * Raw list whose elements are cast to Integer question ids throughout; it must also be
	 * Serializable to go into the answer card intent.
	 */
	public List questionList;
	public ProgressDialog  progressDialog;
	
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	protected ImageButton backButton;
	protected ImageButton moreButton;
	protected TextView    titleView;
	public TextView       subTitleView;
	
	public Button  favoriteButton;
	public Button  recallButton;
	protected Button  cardButton;
	protected Button  shareButton;
	protected Button  answerButton;

	protected PracticeMode  mode;
	/**
	 * Position of the shown question in questionList, read by the favorite and recall handlers; it
	 * must be a valid index whenever those buttons are tapped.
	 */
	public int   currentIndex  = 0;
	public int   paperId       = 0; 

	protected FromActivity      fromActivity;
	public ContentPagerFragment questionFragment;
	public ExamRepository       examRepository;
	public RecordRepository     recordRepository;
	protected AlertDialog.Builder alertBuilder;
	
	/**
	 * Call after setContentView and after questionList, mode and fromActivity are set, since the
	 * fragment receives their values here and all view lookups are used without null checks.
	 */
	protected final void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_goback);
		backButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		subTitleView = (TextView) findViewById(R.id.tvSubTitle);
		
		favoriteButton = (Button) findViewById(R.id.btnFavorite);
		recallButton = (Button) findViewById(R.id.btnRecall);
		cardButton = (Button) findViewById(R.id.btnCard);
		shareButton = (Button) findViewById(R.id.btnShare);
		answerButton = (Button) findViewById(R.id.btnAnswer);
		
		favoriteButton.setOnClickListener(this);
		recallButton.setOnClickListener(this);
		cardButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	 	// Unlike BaseActivity's spinner, this one can be cancelled with back, but not by touching
	 	// outside it.
	 	progressDialog.setCancelable(true);
	 	progressDialog.setCanceledOnTouchOutside(false);
	 	progressDialog.setMessage("正在处理中...");
	 	
	 	alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setTitle("提示");
		alertBuilder.setCancelable(false);
		
		//初始化题目列表
		questionFragment = new ContentPagerFragment();        
        questionFragment.setItems(questionList);
        questionFragment.setExamMode(mode);
        questionFragment.setSourceType(fromActivity);
        // Adds the fragment into the container with id fragment; commit schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, questionFragment).commit();
	}



	/**
	 * Sets the button's label and top icon from whether the question at index is stored as a
	 * favorite; an index outside questionList throws.
	 */
	public final void updateFavoriteButton(int index, Button favorite) {
		int questionId = (Integer) questionList.get(index);
		Drawable favoriteDrawable = null;
		if (recordRepository.hasFavorite(questionId)) {
			favoriteDrawable = getResources().getDrawable(R.drawable.favorite_selected);
		    favorite.setText("取消收藏");
		} else {
			favoriteDrawable = getResources().getDrawable(R.drawable.favorite);
			favorite.setText("加入收藏");
		}		
		// setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded drawable
		// has empty bounds, so they are set to its minimum size first.
		favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(),
				favoriteDrawable.getMinimumHeight());
		favorite.setCompoundDrawables(null, favoriteDrawable, null, null);
	}

    /**
     * Works like updateFavoriteButton but checks recall records, and a stored recall shows the
     * recall_selector image.
     */
    public final void updateRecallButton(int index, Button recall) {
    	int questionId = (Integer) questionList.get(index);
		Drawable recallDrawable = null;
		if (recordRepository.hasRecall(questionId)) {
			recallDrawable = getResources().getDrawable(R.drawable.recall_selector);
			recall.setText("取消记忆");
		} else {
			recallDrawable = getResources().getDrawable(R.drawable.recall);
			recall.setText("加入记忆");
		}
		recallDrawable.setBounds(0, 0, recallDrawable.getMinimumWidth(),
				recallDrawable.getMinimumHeight());
		recall.setCompoundDrawables(null, recallDrawable, null, null);
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFavorite:
			int index = currentIndex;
			// The button is disabled while the record is toggled and re-enabled at the end; all of
			// this work runs synchronously on the UI thread.
			favoriteButton.setClickable(false);
			Drawable favoriteDrawable = null;
			// Toggles the record: an existing favorite is deleted, otherwise a new one is built
			// from the fetched item. For example, an item with id 42 in paper 3 gives
			// paperGroupItemId 42 and paperId 3, plus the course id from AppPrefs (-1 if none is
			// saved) and the current time as yyyy-MM-dd HH:mm.
			if (recordRepository.hasFavorite((Integer) questionList.get(index))) {
				recordRepository.deleteFavorite((Integer) questionList.get(index));
				favoriteDrawable = getResources().getDrawable(R.drawable.favorite);
				favoriteButton.setText("加入收藏");
			} else {
				// The fetched item is used without a null check, so the id must exist in the exam
				// repository.
				PaperGroupItem question = examRepository.getPaperGroupItem((Integer) questionList.get(index));
				String markTimeStr = dateFormat.format(new Date());
				FavoriteRecord entity = new FavoriteRecord();
				entity.setPaperGroupItemId(question.getId());
				entity.setCreatedate(markTimeStr);
                int courseId = AppPrefs.getCourseId(getApplicationContext());                
				entity.setCourseId(courseId);
				entity.setPaperId(question.getPaperId());
				entity.setWrite("");
                recordRepository.insertFavorite(entity);                
				favoriteDrawable = getResources().getDrawable(R.drawable.favorite_selected);
				favoriteButton.setText("取消收藏");
			}
			favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(),
					favoriteDrawable.getMinimumHeight());
			favoriteButton.setCompoundDrawables(null, favoriteDrawable, null, null);
			favoriteButton.setClickable(true);			
			break;
		case R.id.btnRecall:
			int position = currentIndex;
			recallButton.setClickable(false);
			Drawable recallDrawable = null;
			if (recordRepository.hasRecall((Integer) questionList.get(position))) {
				recordRepository.deleteRecall((Integer) questionList.get(position));
				recallDrawable = getResources().getDrawable(R.drawable.recall);
				recallButton.setText("加入记忆");
			} else {
				PaperGroupItem question = examRepository.getPaperGroupItem((Integer) questionList.get(position));
				RecallRecord entity = new RecallRecord();
				entity.setPaperGroupItemId(question.getId());
				entity.setCourseId(AppPrefs.getCourseId(getApplicationContext()));
				// A new recall record starts at step 1, with the current time as its last date.
				entity.setStep(1);
				entity.setPaperId(question.getPaperId());
				entity.setLastDate(dateFormat.format(new Date()));
				entity.setWrite("");
				recordRepository.insertRecall(entity);
				recallDrawable = getResources().getDrawable(R.drawable.recall_selector);
				recallButton.setText("取消记忆");
			}
			recallDrawable.setBounds(0, 0, recallDrawable.getMinimumWidth(),
					recallDrawable.getMinimumHeight());
			recallButton.setCompoundDrawables(null, recallDrawable, null, null);
			recallButton.setClickable(true);				
			break;
		case R.id.btnCard:
			// The enums are turned into fixed names for the intent extras; a null mode or source
			// leaves the empty string.
			String modeName ="";
			if (mode == PracticeMode.Exam) modeName = "Exam";
			else if (mode == PracticeMode.ReadyOnly) modeName = "ReadyOnly";
			else if (mode == PracticeMode.Train) modeName = "Train";
			
			String fromActivityName ="";
			if (fromActivity == FromActivity.ErrorActivity) fromActivityName = "ErrorActivity";
			else if (fromActivity == FromActivity.ExamActivity) fromActivityName = "ExamActivity";
			else if (fromActivity == FromActivity.FavoriteActivity) fromActivityName = "FavoriteActivity";
			else if (fromActivity == FromActivity.PaperActivity) fromActivityName = "PaperActivity";
			else if (fromActivity == FromActivity.RandomActivity) fromActivityName = "RandomActivity";
			else if (fromActivity == FromActivity.RecallActivity) fromActivityName = "RecallActivity";
				
			Intent cardIntent = new Intent(context, AnswerCardActivity.class);
            // The cast throws ClassCastException if questionList is not Serializable; the
            // ArrayList created in onCreate is.
            cardIntent.putExtra("List",(Serializable) questionList);
            cardIntent.putExtra("PaperID", paperId);
            cardIntent.putExtra("Mode", modeName);
            cardIntent.putExtra("FromActivity", fromActivityName);
			// Request code 1 lets a result handler tell the answer card's reply apart from other
			// results.
			startActivityForResult(cardIntent, 1);
			break;
		case R.id.btn_goback:
			finish();
			break;
		default:
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		context = this;
		examRepository = new ExamRepository(this);
		recordRepository = new RecordRepository(this);
		// The list starts empty; a subclass must fill it before initViews hands it to the
		// fragment.
		questionList = new ArrayList();
	}
	
}
