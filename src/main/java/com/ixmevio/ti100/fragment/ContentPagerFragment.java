/*
 * Shows a list of question IDs as swipeable pages through a PaperPagerAdapter and reports each
 * selected page to a PageChosenListener. The host must set the items, source type, exam mode and
 * listener before onActivityCreated builds the adapter from them. bindItem reveals a page's
 * answer: it loads the question, reads the user's written answer from the record table that
 * matches the source type, and passes both to AnswerViewUtil.
 */
package com.ixmevio.ti100.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.AnswerViewUtil;
import com.ixmevio.ti100.pager.PaperPagerAdapter;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;

import java.util.List;

public final class ContentPagerFragment extends BaseFragment implements
		OnPageChangeListener {
	private PaperPagerAdapter adapter;
	private FromActivity sourceType; // 练习来源……
	private PracticeMode examMode;
	private RecordRepository recordRepository;
	private ExamRepository examRepository;
	private ViewPager pager;
	/**
	 * Question IDs stored as Integers, one per page. Page positions index into this list.
	 */
	private List items;
	private PageChosenListener pageListener;
	
	
	public void refreshAdapter() {
		this.adapter.notifyDataSetChanged();
	}
	
	public void selectPage(int item) {
		// Clamps the target to 0..size-1 before scrolling: with 10 items, 12 becomes 9 and -3
		// becomes 0. With an empty list the upper clamp gives -1, and the lower clamp then raises
		// it to 0.
		if (item > (items.size() - 1))
			item = items.size() - 1;
		if (item < 0)
			item = 0;
	
		this.pager.setCurrentItem(item, true);
	}
	
	public void setSourceType(FromActivity sourceType) {
		this.sourceType = sourceType;
	}
	
	public void setExamMode(PracticeMode examMode) {
		this.examMode = examMode;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.examRepository = new ExamRepository(this.getActivity());
		this.recordRepository = new RecordRepository(this.getActivity());
		
		return inflater.inflate(R.layout.fragment_contentpager,
				container, false);
	}
	
	/**
	 * setItems, setSourceType and setExamMode must all be called before this point,
	 * since the adapter is built from them here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The pager is found in the activity's view hierarchy, not in this fragment's own view.
		this.pager = (ViewPager) this.getActivity().findViewById(
				R.id.viewpaper);
		
		this.adapter = new PaperPagerAdapter(this.getActivity(), this.items);
		
		this.adapter.setExamMode(examMode);
		
		this.adapter.setPageType(this.sourceType);
		
		pager.setAdapter(this.adapter);
		
		this.pager.setOnPageChangeListener(this);
	}
	
	public void setPageListener(PageChosenListener pageListener) {
		this.pageListener = pageListener;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public PaperPagerAdapter getAdapter() {
		return this.adapter;
	}
	
	public void bindItem(int position) {
		// The page view is found by the tag "item" plus its position, for example "item3".
		// findViewWithTag returns null when no attached view has that tag.
		View parentView = pager.findViewWithTag("item" + position);
		LinearLayout writeLayout = (LinearLayout) parentView.findViewById(R.id.ll_write);
		LinearLayout answerLayout = (LinearLayout) parentView.findViewById(R.id.ll_answer);
		
		int questionId = (Integer) items.get(position);
		Question question = examRepository.loadQuestion(questionId, false);
		
		// Stays empty when the matching table has no record for the question.
		String write = "";
		// The source type decides which table holds the written answer: recall, favorite, mistake
		// or exam-answer records. Any other source, including null, falls through to paper
		// records.
		if (this.sourceType == FromActivity.RecallActivity) {
			RecallRecord record = this.recordRepository.getRecall(question.getId());
			if (record != null) {
				write = record.getWrite();
			}
		} else if (this.sourceType == FromActivity.FavoriteActivity) {
			FavoriteRecord record = this.recordRepository.getFavorite(question.getId());
			if (record != null) {
				write = record.getWrite();
			}			
		} else if (this.sourceType == FromActivity.ErrorActivity) {
			ErrorRecord record =this.recordRepository.getMistake(question.getId());
			if (record != null) {
				write = record.getWrite();
			}
		} else if (this.sourceType == FromActivity.ExamActivity) {
			ExamAnswerRecord record = this.recordRepository.getExamAnswer(question.getId());
			if (record != null) {
				write = record.getWrite();
			}
		} else {
			PaperRecord record = this.recordRepository.getPaperRecord(question.getId());
			if (record != null) {
				write = record.getWrite();
			}
		}
		
		// The answer section is made visible, then AnswerViewUtil fills the write layout with the
		// correct answer and the user's answer.
		answerLayout.setVisibility(View.VISIBLE);
		AnswerViewUtil.showAnswer(writeLayout, question.getAnswer(), write);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		// Selections made before a listener is set are dropped.
		if (this.pageListener != null)
			this.pageListener.onPageChosen(position);
	}
	
}
