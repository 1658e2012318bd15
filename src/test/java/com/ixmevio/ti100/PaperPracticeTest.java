/*
 * Drives the app inside a Robolectric AppHost: each test opens the course from the main screen,
 * goes to the paper list and enters a paper in trial, then works the question pager and checks
 * both what the views show and what RecordRepository holds. The helpers build on one another. open
 * creates the host and the repository, and reopen enters a paper again from the list. page, go,
 * tapOption and text address one pager page by its "item" plus index tag. After each action the
 * host is left to run for a while so the screens settle before anything is read.
 */
package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.network.ServerRequests;
import com.ixmevio.ti100.repository.RecordRepository;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chapter practice on the stand-in's course 101, unregistered: the paper list, the question screen and its tools. */
@RunWith(RobolectricTestRunner.class)
public class PaperPracticeTest {
	/**
	 * Opaque ARGB text colours compared with an option's getCurrentTextColor: RIGHT for the
	 * correct option, WRONG for a wrong pick, PICK for a pick whose answer is not shown yet.
	 */
	private static final int RIGHT = 0xFF2E9E48, WRONG = 0xFFE53935, PICK = 0xFF1E88E5;
	/**
	 * JUnit builds a new instance per test, so each test must set this, through open or directly,
	 * before tearDown calls stop on it.
	 */
	private AppHost host;
	/**
	 * Built after openCourse in each test that reads records, from the same application the
	 * screens write through.
	 */
	private RecordRepository records;

	@After
	public void tearDown() {
		host.stop();
	}

	/** A new user opens the course, the paper list and, in trial, the paper. */
	private Activity open(String paper) throws Exception {
		// Unlike StartApp, passes no screen directory.
		host = new AppHost(null, "1.0");
		host.openCourse("一级建造师", "建筑工程管理与实务");
		records = new RecordRepository(host.app);
		host.tapText("题库练习", 1000);
		return reopen(paper);
	}

	/**
	 * Needs the paper list on top: the row tap brings up the trial-or-activate dialog, and the
	 * trial tap returns whatever screen is on top after 1000 ms.
	 */
	private Activity reopen(String paper) throws Exception {
		host.tapText(paper, 500);
		return host.tapText("试用", 1000);
	}

	private ViewPager pager() {
		return (ViewPager) host.top().findViewById(R.id.viewpaper);
	}

	private View page(int i) {
		// Pages are found only by their tag, so a page the pager has not built yet gives null;
		// tests swipe with go before reading a page further away.
		return pager().findViewWithTag("item" + i);
	}

	/** Swipes to page i. */
	private void go(int i) throws Exception {
		// No smooth scroll, so the item changes at once; follow then lets the page-change handling
		// run before the page is read.
		pager().setCurrentItem(i, false);
		host.follow(300);
	}

	/**
	 * Depth-first search by text prefix, returning the first TextView in child order, buttons
	 * included since they extend TextView; hidden views match too. For example "B．" finds the
	 * option "B．箍筋".
	 */
	private static TextView find(View v, String start) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) {
			return (TextView) v;
		}
		// The loop condition fails for a leaf, so a non-matching leaf returns null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = find(((ViewGroup) v).getChildAt(i), start);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private TextView tapOption(int page, String start) throws Exception {
		// A missing option makes this null and the click throws, so a wrong prefix fails the test
		// here.
		TextView option = find(page(page), start);
		option.performClick();
		host.follow(300);
		return option;
	}

	private String text(int page, int id) {
		View v = page(page).findViewById(id);
		// A view that is not shown, itself or through a hidden ancestor, gives null, so assertNull
		// checks that the answer area stays hidden.
		return v.isShown() ? ((TextView) v).getText().toString() : null;
	}

	private String subtitle() {
		return ((TextView) host.top().findViewById(R.id.tvSubTitle)).getText().toString();
	}

	private String label(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	@Test
	public void paperListShowsEachPapersFiguresUnderItsFolderAndATapOffersTrialOrActivation() throws Exception {
		host = new AppHost(null, "1.0");
		host.openCourse("一级建造师", "建筑工程管理与实务");
		Activity list = host.tapText("题库练习", 1000);
		assertTrue(list instanceof PaperListActivity);
		assertNotNull(find(list.getWindow().getDecorView(), "模拟试卷"));
		TextView row = find(list.getWindow().getDecorView(), "真题精选（三）");
		// The "done, total, accuracy" line is a sibling of the paper title under the same parent,
		// so the search starts from the title's parent.
		assertEquals("已做0题，共6题，正确率 0%", find((View) row.getParent(), "已做").getText().toString());

		host.tapText("真题精选（二）", 500);
		// host.dialog gives the open dialog; its decor view is searched because the dialog is not
		// part of the activity's views.
		assertNotNull(find(host.dialog().getWindow().getDecorView(), "试用版本只能查看部分题目，是否激活？"));
		assertTrue(host.tapText("去激活", 1000) instanceof ActiveActivity);
		// Going back from activation lands on the paper list again, so reopen can tap the paper's
		// row.
		host.tap(R.id.btn_goback, 500);
		// the trial keeps 5 questions of each choice type and 2 of the combined ones: 8 of 9
		assertTrue(reopen("真题精选（二）") instanceof PaperActivity);
		assertEquals("1/8", subtitle());
	}

	@Test
	public void eachTypeShowsItsStemAndInputAndAnAnswerIsStoredMarkedAndCountedOnLeaving() throws Exception {
		open("真题精选（二）");
		// single choice, wrong: the pick red, the right option green, answer and explanation shown
		TextView a = tapOption(0, "A．办公区附近");
		assertEquals(WRONG, a.getCurrentTextColor());
		assertEquals(RIGHT, find(page(0), "B．").getCurrentTextColor());
		assertEquals("答案：B", text(0, R.id.tv_answer));
		assertTrue(text(0, R.id.tv_explain).startsWith("解析：材料堆场应布置在"));
		go(1);
		assertEquals(RIGHT, tapOption(1, "B．箍筋").getCurrentTextColor());
		// multiple choice: picks are marked until 答案 shows the answer
		go(3);
		assertEquals("4/8", subtitle());
		// Two picks of a multiple choice: each stays PICK, and the answer stays hidden until
		// btnAnswer is tapped.
		tapOption(3, "A．柱基");
		assertEquals(PICK, tapOption(3, "B．墙角").getCurrentTextColor());
		assertNull(text(3, R.id.tv_answer));
		host.tap(R.id.btnAnswer, 300);
		assertEquals("答案：ABC", text(3, R.id.tv_answer));
		assertEquals(RIGHT, find(page(3), "C．").getCurrentTextColor());
		// true/false
		go(4);
		assertEquals(RIGHT, tapOption(4, "正确").getCurrentTextColor());
		go(5);
		assertEquals(WRONG, tapOption(5, "错误").getCurrentTextColor());
		// combined: the shared stem above the numbered question, unlabelled options in a row
		go(6);
		assertTrue(text(6, R.id.tv_title).startsWith("(题干)根据工程质量验收的规定"));
		assertTrue(text(6, R.id.tv_title).contains("7. 检验批验收由"));
		// The first child of ll_write is the row of unlabelled options; child 2 is the third
		// option, stored as "C" while the answer is B, so item 16 becomes a mistake.
		ViewGroup row = (ViewGroup) ((ViewGroup) page(6).findViewById(R.id.ll_write)).getChildAt(0);
		row.getChildAt(2).performClick();
		host.follow(300);
		assertEquals("答案：B", text(6, R.id.tv_answer));

		// Item ids run from 10 for page 0. Eight pages are read: page 2 and page 7 were never
		// answered, and page 3 holds only "AB" of the answer ABC.
		String[] written = { "A", "B", null, "AB", "Y", "N", "C", null };
		for (int i = 0; i < written.length; i++) {
			assertEquals(written[i], records.getPaperRecord(10 + i) == null ? null : records.getPaperRecord(10 + i).getWrite());
		}
		// Each answer record carries the id of its paper, 2 here.
		assertEquals(2, records.getPaperRecord(16).getPaperId());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// A history row for this course, paper 2 and today's date exists already while the paper
		// is still open.
		assertNotNull(records.findHistory(AppPrefs.getCourseId(host.app), 2, today));

		// The mistakes are written when the paper is left, so they are checked only after going
		// back.
		Activity list = host.tap(R.id.btn_goback, 1000);
		// the wrong answers became mistakes of the paper, the right ones did not
		for (int id : new int[] { 10, 13, 15, 16 }) {
			assertEquals(2, records.getMistake(id).getPaperId());
		}
		assertNull(records.getMistake(11));
		assertNull(records.getMistake(14));
		TextView row2 = find(list.getWindow().getDecorView(), "真题精选（二）");
		assertEquals("已做6题，共9题，正确率 33%", find((View) row2.getParent(), "已做").getText().toString());

		// back in the paper a saved pick shows again as the pick, the answer hidden
		reopen("真题精选（二）");
		// The pager resumes where the paper was left, page 6 here, so it is moved back to page 0.
		go(0);
		// Options are CompoundButtons, so a saved pick comes back as checked as well as coloured.
		CompoundButton pick = (CompoundButton) find(page(0), "A．");
		assertTrue(pick.isChecked());
		assertEquals(PICK, pick.getCurrentTextColor());
		assertNull(text(0, R.id.tv_answer));
		// Reopening the paper and showing the pick leaves the stored answer as it was.
		assertEquals("A", records.getPaperRecord(10).getWrite());
	}

	@Test
	public void writtenAnswerIsKeptAndACaseShowsItsSharedTextAboveEachQuestion() throws Exception {
		// Items of paper 3 start at 19, so page 3 is item 22 and page 5 is item 24.
		open("真题精选（三）");
		go(3);
		assertTrue(text(3, R.id.tv_title).startsWith("4. 简述大体积混凝土裂缝控制"));
		TextView edit = (TextView) ((ViewGroup) page(3).findViewById(R.id.ll_write)).getChildAt(0);
		// Setting the text alone, with no tap, stores the written answer once the host has run.
		edit.setText("降低水化热");
		host.follow(300);
		assertEquals("降低水化热", records.getPaperRecord(22).getWrite());
		host.tap(R.id.btnAnswer, 300);
		assertTrue(text(3, R.id.tv_answer).startsWith("答案：（1）优先选用低水化热水泥"));
		assertTrue(text(3, R.id.tv_explain).startsWith("解析：要点为"));

		// A case's shared text is repeated on each of its questions, here on pages 4 and 5.
		go(4);
		assertTrue(text(4, R.id.tv_title).startsWith("(题干)某住宅工程，项目部按下图所示"));
		assertTrue(text(4, R.id.tv_title).contains("5. 关于双代号网络计划"));
		go(5);
		assertTrue(text(5, R.id.tv_title).startsWith("(题干)某住宅工程"));
		// Three separate taps on a multiple choice build the stored answer in the order tapped:
		// "ABC".
		tapOption(5, "A．");
		tapOption(5, "B．");
		tapOption(5, "C．");
		assertEquals("ABC", records.getPaperRecord(24).getWrite());
		host.tap(R.id.btnAnswer, 300);
		assertTrue(text(5, R.id.tv_explain).startsWith("解析：关键线路上的工作总时差最小"));
	}

	@Test
	public void favouriteAndRecallStoreTheCurrentQuestionWithItsPaperAndShowItsStateOnResume() throws Exception {
		open("真题精选（二）");
		// Page 4 is item 14.
		go(4);
		host.tap(R.id.btnFavorite, 300);
		host.tap(R.id.btnRecall, 300);
		assertEquals(2, records.getFavorite(14).getPaperId());
		assertEquals(2, records.getRecall(14).getPaperId());
		// A question newly added to Remember starts at step 1.
		assertEquals(1, records.getRecall(14).getStep());

		// one page change was enough to save the place: the paper resumes at question 5, with its state
		host.tap(R.id.btn_goback, 1000);
		reopen("真题精选（二）");
		// Reopening restores page 4 together with its favourite and Remember labels.
		assertEquals(4, pager().getCurrentItem());
		assertEquals("5/8", subtitle());
		assertEquals("取消收藏", label(R.id.btnFavorite));
		assertEquals("取消记忆", label(R.id.btnRecall));
		// Turning Remember off deletes the record rather than changing its step.
		host.tap(R.id.btnRecall, 300);
		assertEquals("加入记忆", label(R.id.btnRecall));
		assertNull(records.getRecall(14));
		go(3);
		assertEquals("加入收藏", label(R.id.btnFavorite));
		// Favourite toggles on each tap; removing it from item 13 leaves item 14's favourite in
		// place.
		host.tap(R.id.btnFavorite, 300);
		assertEquals("取消收藏", label(R.id.btnFavorite));
		host.tap(R.id.btnFavorite, 300);
		assertEquals("加入收藏", label(R.id.btnFavorite));
		assertNull(records.getFavorite(13));
		assertNotNull(records.getFavorite(14));
	}

	@Test
	public void answerCardColoursEachQuestionAndTheFirstNumberReturnsToTheFirstQuestion() throws Exception {
		open("真题精选（二）");
		// Page 0 is answered wrong, page 1 right, page 3 only in part, and pages 2 and 4 are left
		// alone.
		tapOption(0, "A．");
		go(1);
		tapOption(1, "B．");
		go(3);
		tapOption(3, "A．");
		Activity card = host.tap(R.id.btnCard, 1000);
		assertTrue(card instanceof AnswerCardActivity);
		// From those answers, a wrong or partial answer shows card_4, a right one card_3 and an
		// unanswered one card_1.
		int[] colours = { R.drawable.card_4, R.drawable.card_3, R.drawable.card_1, R.drawable.card_4, R.drawable.card_1 };
		for (int i = 0; i < colours.length; i++) {
			View number = find(card.findViewById(R.id.cardlist), String.valueOf(i + 1));
			// The Robolectric shadow of the background tells which drawable resource it was made
			// from.
			assertEquals(colours[i], shadowOf(number.getBackground()).getCreatedFromResId());
		}
		find(card.findViewById(R.id.cardlist), "1").performClick();
		// the device hands the card's result back to the question screen
		Activity paper = host.follow(300);
		// receiveResult finds the pending request by the intent that started the card, then calls
		// the question screen's onActivityResult with the card's result code and data.
		shadowOf(paper).receiveResult(new Intent(paper, AnswerCardActivity.class), shadowOf(card).getResultCode(),
				shadowOf(card).getResultIntent());
		host.follow(300);
		assertEquals(0, pager().getCurrentItem());
		assertEquals("1/8", subtitle());
	}

	@Test
	public void noteIsWrittenThenEditedAndShownOnItsQuestionsPage() throws Exception {
		open("真题精选（二）");
		// "写笔记" is a view on the question page, so tapOption reaches it and opens the note screen.
		tapOption(0, "写笔记");
		Activity note = host.top();
		assertTrue(note instanceof NoteActivity);
		((TextView) note.findViewById(R.id.etContent)).setText("看图");
		host.tap(R.id.btnSave, 500);
		assertEquals("保存完成", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof PaperActivity);

		// The second visit shows the saved text, and the edit replaces it rather than adding a
		// second note.
		tapOption(0, "写笔记");
		assertEquals("看图", label(R.id.etContent));
		((TextView) host.top().findViewById(R.id.etContent)).setText("看图：塔吊覆盖范围");
		host.tap(R.id.btnSave, 500);
		assertEquals("看图：塔吊覆盖范围", records.getNote(10).getContent());
		// The note is kept under item 10 and paper 2.
		assertEquals(2, records.getNote(10).getPaperId());

		host.tap(R.id.btn_goback, 1000);
		reopen("真题精选（二）");
		// The note is shown on its question's page, after a "笔记：" prefix.
		assertEquals("笔记：看图：塔吊覆盖范围", text(0, R.id.tv_note));
	}

	@Test
	public void reportingAnErrorInAQuestionIsRefusedOnAnUnregisteredCourse() throws Exception {
		open("真题精选（二）");
		// The error link is on page 1, which the pager has already built next to page 0.
		tapOption(1, "我要纠错");
		Activity feed = host.top();
		assertTrue(feed instanceof FeederrorActivity);
		assertEquals("错题反馈", label(R.id.tvTitle));
		((TextView) feed.findViewById(R.id.etContent)).setText("选项有误");
		host.tap(R.id.btnSave, 500);
		// The report is refused with a toast, because the course is not registered.
		assertEquals("体验版本不支持本功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anImageShowsFromTheCourseFolderAndATapOpensItFullScreenToDragZoomAndClose() throws Exception {
		host = new AppHost(null, "1.0");
		host.openCourse("一级建造师", "建筑工程管理与实务");
		// the images come with the course; a user who lacks them reloads them from the menu
		File image = new File(ServerRequests.getImagesPath() + "c101_site.png");
		if (!image.exists()) {
			host.tapText("图片重载", 500);
			host.tap(R.id.btnDown, 300);
			host.tapText("确认", 500);
			// Polls at most 50 times 100 ms, about five seconds, for the reloaded file to appear.
			for (int i = 0; i < 50 && !image.exists(); i++) {
				host.follow(100);
			}
			host.tap(R.id.btn_goback, 300);
		}
		records = new RecordRepository(host.app);
		host.tapText("题库练习", 1000);
		reopen("真题精选（二）");
		TextView title = (TextView) page(0).findViewById(R.id.tv_title);
		Spanned html = (Spanned) title.getText();
		// The title's text is a Spanned holding the picture as its first ImageSpan; the check ties
		// the span's drawable to the image's 480 pixel width.
		ImageSpan picture = html.getSpans(0, html.length(), ImageSpan.class)[0];
		assertEquals(480, picture.getDrawable().getIntrinsicWidth());

		// a tap on the picture
		int at = title.getLayout().getLineForOffset(html.getSpanStart(picture));
		float x = title.getTotalPaddingLeft() + 50;
		float y = title.getTotalPaddingTop() + (title.getLayout().getLineTop(at) + title.getLayout().getLineBottom(at)) / 2f;
		title.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, x, y));
		title.dispatchTouchEvent(touch(50, MotionEvent.ACTION_UP, x, y));
		Activity full = host.follow(500);
		assertTrue(full instanceof DragImageActivity);
		// The full-screen viewer gets the image file's path in the "fileName" extra.
		assertEquals(image.getPath(), full.getIntent().getStringExtra("fileName"));

		ImageView view = (ImageView) full.findViewById(R.id.divImage);
		float[] fitted = values(view);
		// Entry 0 of the matrix is the x scale, so a fitted image is scaled to view width over
		// 480; a 960 px wide view gives 2.0.
		assertEquals(view.getWidth() / 480f, fitted[0], 0.01f);
		// A one-finger drag of (30, 50) moves the translation entries 2 and 5 by exactly that.
		view.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 100, 100));
		view.dispatchTouchEvent(touch(10, MotionEvent.ACTION_MOVE, 130, 150));
		view.dispatchTouchEvent(touch(20, MotionEvent.ACTION_UP, 130, 150));
		assertEquals(fitted[2] + 30, values(view)[2], 0.01f);
		assertEquals(fitted[5] + 50, values(view)[5], 0.01f);
		// two fingers spreading apart
		view.dispatchTouchEvent(touch(100, MotionEvent.ACTION_DOWN, 100, 200));
		// The second pointer's index 1 goes in the action's pointer-index bits, which start at bit
		// 8.
		view.dispatchTouchEvent(touch(110, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 200, 200, 200));
		for (int i = 1; i <= 5; i++) {
			// Each step moves both fingers 10 px outwards. After five steps the fingers are 200 px
			// apart instead of 100, so the scale has to grow.
			view.dispatchTouchEvent(touch(110 + 20 * i, MotionEvent.ACTION_MOVE, 100 - 10 * i, 200, 200 + 10 * i, 200));
		}
		assertTrue(values(view)[0] > fitted[0]);

		// Closing the viewer returns to the question screen.
		assertTrue(host.tap(R.id.btnClose, 500) instanceof PaperActivity);
	}

	private static float[] values(ImageView view) {
		float[] values = new float[9];
		// getValues fills the 3x3 matrix row by row: 0 is x scale, 2 x translation, 4 y scale, 5 y
		// translation.
		view.getImageMatrix().getValues(values);
		return values;
	}

	/**
	 * Builds a finger event from x,y pairs, one pointer per pair with ids from 0. The event time
	 * is ms after a down time taken from uptime on each call.
	 */
	private static MotionEvent touch(long ms, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
			at[i].pressure = 1;
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t + ms, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
