/*
 * Drives the exam screens of an opened course end to end: editing and saving the score template,
 * choosing question sources and creating an exam, then taking, pausing, reopening and submitting
 * it. Each test calls open() for a fresh AppHost with the course loaded. It then taps through the
 * activities and checks both the views and what ExamRepository and RecordRepository stored. The
 * helpers fill a field and fire its focus-loss check, read row texts, and hand an activity result
 * back to the caller by hand. tearDown stops the host that open() created.
 */
package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.PaperListItem;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.pager.CheckItemAdapter;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The exams of the stand-in's first course, on its trial: template, list, create, sources, take, result. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
	/**
	 * Created anew by open() in each test and stopped in tearDown.
	 */
	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void scoreTemplateChecksItsFieldsAndSavesThemForTheNextExam() throws Exception {
		open();
		host.tap(R.id.btn_menu_template, 500);
		ViewGroup single = (ViewGroup) ((TemplateActivity) host.top()).container.getChildAt(0);
		// Emptying the number and leaving the field puts 1 back and raises the empty-field toast.
		EditText number = field(single, R.id.etNumber, "");
		assertEquals("1", number.getText().toString());
		assertTrue(ShadowToast.showedToast("不能为空"));
		// A score of 0 is refused in the same way: the field is reset to 1.
		EditText score = field(single, R.id.etScore, "0");
		assertEquals("1", score.getText().toString());
		assertTrue(ShadowToast.showedToast("分数必须大于0"));
		// An empty bonus point falls back to 0, not to 1 as number and score do.
		assertEquals("0", field(single, R.id.etBonusPoint, "").getText().toString());
		// A lone point is no number either.
		assertEquals("1", field(single, R.id.etScore, ".").getText().toString());
		assertEquals("0", field(single, R.id.etBonusPoint, ".").getText().toString());
		assertEquals("0", field(single, R.id.etDeductPoint, ".").getText().toString());
		// The 3 stays in the field and only the limit toast is raised; the deduct value is
		// overwritten with 0.5 before saving.
		assertEquals("3", field(single, R.id.etDeductPoint, "3").getText().toString());
		assertTrue(ShadowToast.showedToast("分值不能大于2"));

		// Plain setText fires no focus listener, so these two values reach save without the leave
		// check.
		number.setText("4");
		score.setText("2");
		field(single, R.id.etDeductPoint, "0.5");
		((EditText) ((TemplateActivity) host.top()).container.getChildAt(1).findViewById(R.id.etNumber)).setText(""); // cleared, still focused at save
		// Save has to cope with the second row's number still being empty; the reload below shows
		// what it became.
		host.tap(R.id.btnSave, 300);
		assertTrue(ShadowToast.showedToast("保存成功"));
		host.tap(R.id.btn_goback, 300);
		host.tap(R.id.btn_menu_template, 500);
		single = (ViewGroup) ((TemplateActivity) host.top()).container.getChildAt(0);
		// Score and points reload as decimals (2, 0 and 0.5 become 2.0, 0.0, 0.5) while the number
		// stays a whole number.
		assertEquals("[4, 2.0, 0.0, 0.5]", texts(single, R.id.etNumber, R.id.etScore, R.id.etBonusPoint, R.id.etDeductPoint));
		// The second row, saved empty, comes back as 1.
		assertEquals("[1]", texts((ViewGroup) ((TemplateActivity) host.top()).container.getChildAt(1), R.id.etNumber));

		host.tap(R.id.btn_goback, 300);
		host.tapText("模拟考场", 500);
		ExamCreateActivity create = (ExamCreateActivity) host.tap(R.id.btn_more, 500);
		// The create screen starts from the saved template, so the first pattern asks for 4
		// questions.
		assertEquals("[单项选择题, 4]", texts((ViewGroup) create.templateContainer.getChildAt(0), R.id.tvName, R.id.etNumber));

		// Fields still empty when create is tapped are refilled as on leaving them.
		host.tap(R.id.btnOpen, 500);
		// OK in the source screen keeps the sources it ticks by default.
		finishWithResult(host.top().findViewById(R.id.btnOk));
		((EditText) create.templateContainer.getChildAt(0).findViewById(R.id.etNumber)).setText("");
		create.timeInput.setText("");
		// Both emptied fields are refilled as 1 on create: the list row reports a total time of 1.
		ExamListActivity list = (ExamListActivity) host.tap(R.id.btnCreate, 1500);
		assertTrue(row(list).endsWith("总时：1， 已做：0"));
		// The refilled count of 1 also reaches the stored template, replacing the 4 saved above.
		assertEquals(1, ((Template) new ExamRepository(host.app).listTemplates().get(0)).getNumber());
	}

	@Test
	public void examIsMadeFromTheTrialSourcesByPatternWithNoQuestionTwice() throws Exception {
		open();
		ExamListActivity list = (ExamListActivity) host.tapText("模拟考场", 500);
		// With no exam made yet the list shows its empty view.
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
		ExamCreateActivity create = (ExamCreateActivity) host.tap(R.id.btn_more, 500);
		// Without sources, create keeps the same screen on top and only toasts.
		assertEquals(create, host.tap(R.id.btnCreate, 300));
		assertTrue(ShadowToast.showedToast("请选择题目来源"));

		ExamRegionActivity region = (ExamRegionActivity) host.tap(R.id.btnOpen, 500);
		// The tick states are read from a static in CheckItemAdapter: entries 0 to 2 start ticked,
		// 3 and 4 do not.
		assertEquals("{0=true, 1=true, 2=true, 3=false, 4=false}", CheckItemAdapter.getCheckStates().toString());
		host.tapText("模拟试卷（一）", 300);
		host.tap(R.id.btnSelect, 300);
		assertTrue(ShadowToast.showedToast("试用版只能选择前3章"));
		// The untick-or-tick on the fourth entry is refused in the trial, so the states are
		// unchanged.
		assertEquals("{0=true, 1=true, 2=true, 3=false, 4=false}", CheckItemAdapter.getCheckStates().toString());
		assertEquals(create, finishWithResult(region.okButton));
		assertEquals("已选择", create.openButton.getText().toString());
		// The three ticked entries come through as the ids 1, 2 and 3, the same papers the loop
		// below reads as sources.
		assertEquals("1,2,3", create.selectedIds);

		// 配伍选择题: more than the one group of three that papers 1-3 hold.
		field((ViewGroup) create.templateContainer.getChildAt(4), R.id.etNumber, "5");
		// An emptied time is reset to 1 when the field is left, like the counts.
		assertEquals("1", field(create, R.id.etTime, "").getText().toString());
		create.timeInput.setText("30");
		host.tap(R.id.btnCreate, 1500);
		assertEquals(list, host.top());
		// The list row shows 未交卷 (not submitted), the total score, the 30 minutes given and
		// nothing done yet.
		assertEquals("未交卷， 总分：43.0， 总时：30， 已做：0", row(list));

		ExamRepository exams = new ExamRepository(host.app);
		// Made exams are filed under folder 0.
		assertEquals("自定考试", exams.getPaperFolder(0).getName());
		Paper paper = (Paper) exams.listRootPapers().get(0);
		assertEquals(0, paper.getPaperFolderId());
		// Keys join pattern type and item id, so the same item id under two patterns counts as two
		// entries.
		Set<String> sources = new HashSet<>();
		for (int p = 1; p <= 3; p++) {
			for (PaperGroupItem q : (List<PaperGroupItem>) exams.listPaperGroupItems(p)) {
				sources.add(q.getPatternType() + ":" + q.getItemId());
			}
		}
		Set<String> drawn = new HashSet<>();
		// Indexed by pattern type, so it has room for types 0 to 7.
		int[] perType = new int[8];
		for (PaperGroupItem q : (List<PaperGroupItem>) exams.listPaperGroupItems(paper.getId())) {
			assertTrue(sources.contains(q.getPatternType() + ":" + q.getItemId()));
			// add returns false on a repeat, and the message then names the drawn item id.
			assertTrue("twice: " + q.getItemId(), drawn.add(q.getPatternType() + ":" + q.getItemId()));
			perType[q.getPatternType()]++;
		}
		// All that papers 1-3 hold of each pattern, up to the counts; types 6 and 7 by whole groups.
		assertEquals("[0, 8, 4, 4, 1, 0, 3, 4]", java.util.Arrays.toString(perType));

		// An answer whose question is gone scores nothing on submit.
		ExamAnswerRecord gone = new ExamAnswerRecord();
		gone.setPaperId(paper.getId());
		// -1 is taken as an id that no question of the paper has.
		gone.setPaperGroupItemId(-1);
		gone.setWrite("A");
		new RecordRepository(host.app).insertExamAnswer(gone);
		// Opening the exam and then its answer card reaches the submit button.
		host.tapText(title(list), 1000);
		host.tap(R.id.btnCard, 1000);
		assertEquals("0.0", ((ExamResultActivity) host.tap(R.id.btnSubmit, 1000)).sumText.getText().toString());
	}

	@Test
	public void examTakenWithAPauseReopensWhereLeftAndIsScoredOnceOnSubmit() throws Exception {
		open();
		host.tap(R.id.btn_menu_template, 500);
		ViewGroup single = (ViewGroup) ((TemplateActivity) host.top()).container.getChildAt(0);
		// The single-choice score is raised to 2 and a 0.5 deduction is set before the exam is
		// made, so both apply to its scoring.
		field(single, R.id.etScore, "2");
		field(single, R.id.etDeductPoint, "0.5");
		host.tap(R.id.btnSave, 300);
		host.tap(R.id.btn_goback, 300);
		ExamListActivity list = (ExamListActivity) host.tapText("模拟考场", 500);
		host.tap(R.id.btn_more, 500);
		host.tap(R.id.btnOpen, 500);
		// The sources ticked by default are kept, and the create screen is returned to.
		ExamCreateActivity create = (ExamCreateActivity) finishWithResult(host.top().findViewById(R.id.btnOk));
		create.timeInput.setText("30");
		host.tap(R.id.btnCreate, 1500);

		ExamActivity exam = (ExamActivity) host.tapText(title(list), 1000);
		// The subtitle shows the current position over all 18 questions.
		assertEquals("1/18", exam.subTitleView.getText().toString());
		// The answer button carries the clock, counting down from the 30 minutes given.
		assertEquals("0:29:59", ((TextView) exam.findViewById(R.id.btnAnswer)).getText().toString());
		ExamRepository exams = new ExamRepository(host.app);
		String right = exams.loadQuestion((Integer) exam.questionList.get(0), false).getAnswer();
		String other = exams.loadQuestion((Integer) exam.questionList.get(1), false).getAnswer();
		pick(exam, 0, right);
		// Any option but the right one: B when the answer is A, otherwise A.
		pick(exam, 1, other.equals("A") ? "B" : "A");
		exam.questionFragment.selectPage(5); // the first 多项选择题: partial credit for AB of ABC…
		host.follow(300);
		// Two taps on the same page build the answer AB.
		pick(exam, 5, "A");
		pick(exam, 5, "B");
		assertEquals("6/18", exam.subTitleView.getText().toString());

		// Paused: no time runs behind the dialog, even when the app leaves and comes back.
		host.tap(R.id.btnAnswer, 300);
		int spent = exam.elapsedSeconds;
		idle(5);
		// The top entry of host.stack is taken through pause, stop, restart and resume, as when
		// the app goes to the background and returns.
		host.stack.get(host.stack.size() - 1).pause().stop().restart().resume();
		idle(5);
		// Ten idle seconds in all, and elapsed time has not moved.
		assertEquals(spent, exam.elapsedSeconds);
		host.tapText("继续考试", 300);
		idle(5);
		// Once continued the clock runs again, adding 6 to elapsed seconds over these 5 idle
		// seconds.
		assertEquals(spent + 6, exam.elapsedSeconds);

		host.tap(R.id.btn_goback, 500);
		// Going back saves the exam; the list now counts the 3 answered questions.
		assertEquals("未交卷， 总分：51.0， 总时：30， 已做：3", row(list));
		exam = (ExamActivity) host.tapText(title(list), 1000);
		// Reopened, the exam returns to question 6, where it was left.
		assertEquals("6/18", exam.subTitleView.getText().toString());
		// The stored spend time is the elapsed seconds at leaving.
		assertEquals(spent + 6, new RecordRepository(host.app).getExamRecord(exam.paperId).getSpendTime());

		host.tap(R.id.btnCard, 1000);
		// The card tagged 0 finishes the card screen with its result, and the exam jumps to
		// question 1.
		finishWithResult(host.top().findViewById(R.id.cardlist).findViewWithTag(0)); // card 1
		assertEquals("1/18", exam.subTitleView.getText().toString());
		host.tap(R.id.btnCard, 1000);
		ExamResultActivity result = (ExamResultActivity) host.tap(R.id.btnSubmit, 1000);
		// The sum comes from the three answers under the template changed at the start.
		assertEquals("2.5", result.sumText.getText().toString());
		assertEquals("总分数：51.0分", result.scoreText.getText().toString());
		assertEquals("已做：3题", result.writeNumberText.getText().toString());

		host.tap(R.id.btn_goback, 500);
		// Once submitted, the card's submit button reads 查看结果 and leads to the result instead.
		assertEquals("查看结果", ((TextView) host.top().findViewById(R.id.btnSubmit)).getText().toString());
		host.tap(R.id.btn_goback, 500);
		// A submitted exam has its clock button disabled and shows each page's answer section.
		assertFalse(exam.findViewById(R.id.btnAnswer).isEnabled());
		View page = page(exam, 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer).getVisibility());
		int second = (Integer) exam.questionList.get(1);
		String stored = new RecordRepository(host.app).getExamAnswer(second).getWrite();
		pick(exam, 1, other);
		// A tap on another option after submitting leaves the stored answer as it was.
		assertEquals(stored, new RecordRepository(host.app).getExamAnswer(second).getWrite());

		host.tap(R.id.btn_goback, 1000);
		// The row now shows 已交卷 (submitted) with the score that was just summed.
		assertEquals("已交卷， 得分：2.5， 耗时：0， 正确率：33", row(list));
	}

	private void open() throws Exception {
		// Each test opens the same course before doing anything else.
		host = new AppHost(null, "1.0");
		host.openCourse("一级建造师", "建筑工程管理与实务");
	}

	/** Fills the field and moves on from it, as a person typing there does. */
	private static EditText field(Object parent, int id, String text) {
		// The parent may be a View or an Activity; both are searched by the field's id.
		EditText field = (EditText) (parent instanceof View ? ((View) parent).findViewById(id) : ((Activity) parent).findViewById(id));
		field.setText(text);
		// Calls the focus listener with hasFocus false to run the field's leave check, which
		// setText alone does not; a field with no listener would fail here with a
		// NullPointerException.
		field.getOnFocusChangeListener().onFocusChange(field, false);
		return field;
	}

	/**
	 * Joins the texts of the given views as "[a, b]", e.g. the name and count of a template row
	 * give "[单项选择题, 4]".
	 */
	private static String texts(ViewGroup row, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			texts.append(texts.length() == 0 ? "[" : ", ").append(((TextView) row.findViewById(id)).getText());
		}
		return texts.append("]").toString();
	}

	/**
	 * Only the first row is read, the one for the exam these tests create.
	 */
	private String row(ExamListActivity list) throws Exception {
		host.follow(300);
		ListView rows = list.examListView;
		return ((TextView) rows.getChildAt(0).findViewById(R.id.tvCount)).getText().toString();
	}

	private static String title(ExamListActivity list) {
		// The title is the text tapped to open the exam from the list.
		return ((PaperListItem) list.examItems.get(0)).getTitle();
	}

	private static View page(ExamActivity exam, int index) {
		// Pages are tagged "item" plus their index; findViewWithTag gives null for a page the
		// pager has not built.
		return exam.findViewById(R.id.viewpaper).findViewWithTag("item" + index);
	}

	private void pick(ExamActivity exam, int index, String option) throws Exception {
		// Options on a page are tagged with their letter, e.g. "A".
		page(exam, index).findViewWithTag(option).performClick();
		host.follow(300);
	}

	/** Taps a view that finishes the top screen with a result, and hands the result back as a device does. */
	private Activity finishWithResult(View view) throws Exception {
		Activity callee = host.top();
		view.performClick();
		int code = shadowOf(callee).getResultCode();
		Intent data = shadowOf(callee).getResultIntent();
		host.follow(300);
		shadowOf(host.top()).receiveResult(callee.getIntent(), code, data);
		// Returns whatever screen is on top once the result has been handled.
		return host.follow(300);
	}

	private static void idle(int seconds) {
		// Moves the main looper's clock on, running every delayed post due in that time, such as
		// the exam clock's ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
