/*
 * Template entries from the exam repository drive the form that onCreate builds. Ids returned
 * under request and result code 2 are stored in selectedIds by onActivityResult, and
 * ExamCreateClickListener receives this activity to act on the form. addPaperQuestion saves one
 * question of a generated paper under a freshly allocated id.
 */
package com.ixmevio.ti100;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.Pattern;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.List;

/**
 * Builds an exam paper: one row per template pattern with an editable count, a choice of source
 * papers and a time field.
 */
public class ExamCreateActivity extends BaseActivity {
	
	/**
	 * Chosen source ids without the trailing separator; stays empty until a non-empty choice comes
	 * back.
	 */
	String selectedIds = "";
	
	/* R.layout.activity_examcreate */
	LinearLayout templateContainer;//lTemplate
	EditText timeInput;//etTime
	Button openButton;//btnOpen
	Button createButton;//btnCreate
	/**
	 * One listener instance is shared by the time field and every count field.
	 */
	private View.OnFocusChangeListener focusListener = new EmptyInputFocusListener(this);
	
	//生成一条试卷题目记录并保存
	static void addPaperQuestion(ExamCreateActivity activity, int itemId, int paperId, int groupId, int patternId, int patternType) {
		// Any exam answer stored under the newly allocated id is deleted first, so the new item
		// does not start with an answer already recorded under that id; the same id also becomes
		// its sequence number.
		int id = activity.examRepository.nextPaperGroupItemId();
		activity.recordRepository.deleteExamAnswer(id);
		PaperGroupItem paperQuestion = new PaperGroupItem();
		paperQuestion.setPaperGroupId(groupId);
		paperQuestion.setPatternId(patternId);
		paperQuestion.setPaperId(paperId);
		paperQuestion.setId(id);
		paperQuestion.setItemId(itemId);
		paperQuestion.setPatternType(patternType);
		paperQuestion.setSeq(id);
		activity.examRepository.insertPaperGroupItem(paperQuestion);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode ==2){
            if(resultCode == 2){
            	String ids = intent.getStringExtra("ids");
            	// An empty ids string leaves the previous selection and button text unchanged;
            	// otherwise only the last character is cut, so a 6-character result keeps its
            	// first 5.
            	if (ids.length()>0) {
            		openButton.setText("已选择");
            		//去掉末尾的分隔符
            		selectedIds = ids.substring(0, ids.length()-1);
            	}
            }
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examcreate);
		initViews();
		titleView.setText("生成试卷");
		
		templateContainer = (LinearLayout) findViewById(R.id.lTemplate);
		timeInput = (EditText) findViewById(R.id.etTime);
		timeInput.setOnFocusChangeListener(focusListener);
		//创建试卷目录
		Template templateItem;
		ViewGroup itemView;
		Pattern pattern;
		TextView tvName;
		EditText etNumber;
		//获取模板中各题型和题量
		List templateItems = examRepository.listTemplates();
		for (int i = 0; i < templateItems.size(); i++) {
			templateItem = (Template) templateItems.get(i);
			// Inflated with a null parent, so the item root's layout parameters from XML are not
			// applied when the row is added to the container.
			itemView = (ViewGroup) layoutInflater.inflate(R.layout.item_examcreate, null);
			pattern = examRepository.getPattern(templateItem.getPatternId());
			tvName = (TextView) itemView.findViewById(R.id.tvName);
			etNumber = (EditText) itemView.findViewById(R.id.etNumber);
			tvName.setText(pattern.getName());
			etNumber.setText(templateItem.getNumber()+"");
			// The template item is tagged on the count field, so each entered count can be mapped back
			// to its pattern.
			etNumber.setTag(templateItem);
			etNumber.setOnFocusChangeListener(focusListener);
			templateContainer.addView(itemView);
		}
		
		openButton = (Button) findViewById(R.id.btnOpen);
		openButton.setOnClickListener(new RegionClickListener(this));
		
		createButton = (Button) findViewById(R.id.btnCreate);
		createButton.setOnClickListener(new ExamCreateClickListener(this));
	}
	
	/**
	 * Same keyboard rule as on the activation screen: a touch that no child consumed hides the
	 * keyboard of the focused view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = getCurrentFocus();
		if (focusedView != null) {
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
