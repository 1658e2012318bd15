/*
 * Each test starts the app through AppHost on the course's main screen, walks one practice mode,
 * then checks the records through a fresh RecordRepository on the Robolectric application. Helpers
 * work on the host's top screen. chapterPractice enters the first paper in trial, and swipe and
 * page address pager pages by tag. answer picks options by comparing their tags with the
 * question's answer. markedAgo writes Remember rows directly, so due times are tested without
 * waiting. The step-interval test uses no host and prepares the database itself.
 */
package com.ixmevio.ti100;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.network.AssetCopier;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.repository.RecordRepository;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice modes besides chapter practice, each from the main screen of the stand-in's first
 * course (unregistered, so every screen takes its trial path): random practice, quick study,
 * recall, mistakes and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeModesTest {
	/**
	 * Stays null in the step-interval test, which never opens the app, hence the check in
	 * tearDown.
	 */
	private AppHost host;

	@After
	public void tearDown() {
		if (host != null) {
			host.stop();
		}
	}

	private void open() throws Exception {
		host = new AppHost(null, "1.0");
		assertTrue(host.openCourse("一级建造师", "建筑工程管理与实务") instanceof MainActivity);
	}

	@Test
	public void randomPracticeDrawsByPatternAndLeavingTurnsWrongAnswersIntoMistakes() throws Exception {
		open();
		// Cast to BaseQuestionActivity so the test can read questionList, which holds the item ids
		// of the pages in order.
		BaseQuestionActivity random = (BaseQuestionActivity) host.tapText("随手练练", 1000);
		// Trial: five random items of each template pattern, stopping past 20.
		assertEquals("1/21", text(random, R.id.tvSubTitle));
		// Tests the card's return on this screen; it leaves the pager on page 0.
		cardToFirst(random);
		// btnAnswer shows the answer area even for an unanswered question.
		host.tap(R.id.btnAnswer, 300);
		assertEquals(View.VISIBLE, page(0).findViewById(R.id.ll_answer).getVisibility());
		// The first question is left unanswered, the second is answered wrong.
		int wrong = (Integer) random.questionList.get(1);
		answer(1, false);
		host.tap(R.id.btn_goback, 500);

		// Only the wrong answer is counted, once; the unanswered first question makes no mistake.
		assertEquals(1, repository().getMistake(wrong).getTimes());
		assertNull(repository().getMistake((Integer) random.questionList.get(0)));
		host.tapText("错题重做", 800);
		assertTrue(texts().contains("共1 题"));
	}

	@Test
	public void quickStudyListsThePaperWithItsAnswersOnce() throws Exception {
		open();
		// The largest font size is chosen here so the quick study rows can be checked at 30 sp.
		host.tapText("系统设置", 500);
		host.tapText("特大", 300);
		host.tap(R.id.btn_goback, 500);
		host.tapText("快速学习", 1000);
		List<String> rows = texts();
		// Each paper row comes straight after its folder heading, and its question count straight
		// after the paper row.
		assertEquals(rows.indexOf("历年真题") + 1, rows.indexOf("真题精选（一）"));
		assertEquals("共6题", rows.get(rows.indexOf("真题精选（三）") + 1));
		assertEquals(rows.indexOf("模拟试卷") + 1, rows.indexOf("模拟试卷（一）"));

		host.tapText("模拟试卷（一）", 500);
		assertTrue(texts(host.dialog().getWindow().getDecorView()).contains("试用版本只能查看部分题目，是否激活？"));
		host.tapText("试用", 1000);
		QuickActivity quick = (QuickActivity) host.top();
		// One screen per tap: the list lies right under it.
		assertTrue(host.stack.get(host.stack.size() - 2).get() instanceof QuickListActivity);
		// The trial quota: 3 single choice, 2 multiple, 1 each of true/false and written, 2 of a group.
		assertEquals(9, quick.adapter.getCount());
		// row gives the question text and the answer line of a row, trimmed.
		assertEquals(asList("1.施工现场临时用电设备在5台及以上，或设备总容量在（　）及以上时，应编制用电组织设计。",
				"答案:B.B．50 kW"), row(quick, 0));
		assertEquals("答案:错误", row(quick, 5).get(1));
		assertEquals("答案:自检、互检和交接检。", row(quick, 6).get(1));
		// The first question of a group shows the shared stem and then its own numbered text; the
		// group's second question shows only its own.
		String groupFirst = row(quick, 7).get(0);
		assertTrue(groupFirst.startsWith("(题干)从下列水泥品种中"));
		assertTrue(groupFirst.endsWith("8.高温车间的混凝土地面宜选用（　）。"));
		assertEquals(asList("9.有抗渗要求的地下工程宜选用（　）。", "答案:C"), row(quick, 8));
		TextView title = (TextView) quick.adapter.getView(8, null, quick.listView).findViewById(R.id.tvTitle);
		// Text size in pixels divided by scaledDensity gives sp, 30 for the chosen size.
		assertEquals(30f, title.getTextSize() / quick.getResources().getDisplayMetrics().scaledDensity, 0.01f);

		host.tap(R.id.btn_goback, 500);
		host.tapText("真题精选（二）", 500);
		// A paper opened from quick study also offers activation.
		assertTrue(host.tapText("去激活", 800) instanceof ActiveActivity);
	}

	@Test
	public void recallShowsWhatIsDueAndMovesAnsweredQuestionsOnAStep() throws Exception {
		open();
		BaseQuestionActivity paper = chapterPractice();
		// Marks item 1 on page 0, then item 2 on page 1.
		host.tap(R.id.btnRecall, 300);
		swipe(1);
		host.tap(R.id.btnRecall, 300);
		assertEquals("取消记忆", text(paper, R.id.btnRecall));
		// Two backs leave the paper and the list, reaching the main screen.
		host.tap(R.id.btn_goback, 500);
		host.tap(R.id.btn_goback, 500);

		// Step 1 is due 20 minutes after it was marked: none is due yet.
		host.tapText("科学记忆", 800);
		assertNoData();
		host.tap(R.id.btn_goback, 500);
		// 21 minutes ago is past step 1's 20-minute interval, so both items become due.
		markedAgo(1, 1, 21 * 60);
		markedAgo(2, 1, 21 * 60);
		BaseQuestionActivity recall = (BaseQuestionActivity) host.tapText("科学记忆", 800);
		assertEquals(View.GONE, recall.findViewById(R.id.rlNodata).getVisibility());
		assertEquals("1/2", text(recall, R.id.tvSubTitle));
		cardToFirst(recall);
		// A wrong answer still counts as reviewing the question.
		answer(0, false);
		host.tap(R.id.btn_goback, 500);

		RecallRecord answered = repository().getRecall(1);
		assertEquals(2, answered.getStep());
		// The written answer on the Remember row stays empty after answering in recall.
		assertEquals("", answered.getWrite());
		// Dates are stored as "yyyy-MM-dd HH:mm" strings, which sort like the times they hold, so
		// the string comparison tests "within the last minute".
		assertTrue(answered.getLastDate().compareTo(ago(60)) >= 0);
		// The unanswered item keeps step 1 and its old date, so it stays due.
		assertEquals(1, repository().getRecall(2).getStep());
		// Step 2 is due 9 hours on: only the unanswered one is due now.
		recall = (BaseQuestionActivity) host.tapText("科学记忆", 800);
		assertEquals("1/1", text(recall, R.id.tvSubTitle));
		assertEquals(2, recall.questionList.get(0));
	}

	@Test
	public void eachStepIsDueAfterItsIntervalUpToTheFifth() throws Exception {
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "android_package.db");
		// The static database handle is cleared before the file is replaced by a new copy of the
		// packaged database.
		PackageDatabase.database = null;
		AssetCopier.copy(RuntimeEnvironment.getApplication(), db.getName(), db.getPath());
		// Course 101 is the course markedAgo writes its rows for.
		AppPrefs.setCourseId(RuntimeEnvironment.getApplication(), 101);
		// The interval of each step in minutes: 20, 9 hours, 1 day, 2 days and 6 days.
		int[] minutes = {20, 9 * 60, 24 * 60, 2 * 24 * 60, 6 * 24 * 60};
		for (int step = 1; step <= 5; step++) {
			// For each step, item 10·step is marked one minute short of its interval and item
			// 10·step+1 is marked past it. Step 1 gives 19 min against 21 min 59 s. ago keeps only
			// minutes, and these margins keep each side clear of the boundary.
			markedAgo(10 * step, step, (minutes[step - 1] - 1) * 60);
			markedAgo(10 * step + 1, step, (minutes[step - 1] + 1) * 60 + 59);
		}
		// Learned: past step 5 nothing is due any more.
		markedAgo(60, 6, 365 * 24 * 3600);
		for (int step = 1; step <= 5; step++) {
			List<RecallRecord> due = repository().listDueRecalls(step);
			// Each step lists only its past-interval item; the item one minute short and item 60
			// are both left out.
			assertEquals("step " + step, 1, due.size());
			assertEquals(10 * step + 1, due.get(0).getPaperGroupItemId());
		}
	}

	@Test
	public void mistakesAreRedoneAndLeaveTheListOnceRight() throws Exception {
		open();
		chapterPractice();
		// On paper one, page index plus 1 is the item id: items 1 and 2 are answered wrong, item 3
		// right.
		answer(0, false);
		answer(1, false);
		// Page 2 is built only once the pager moves towards it.
		swipe(2);
		answer(2, true);
		host.tap(R.id.btn_goback, 500);
		host.tap(R.id.btn_goback, 500);

		host.tapText("错题重做", 800);
		List<String> rows = texts();
		assertEquals(rows.indexOf("历年真题") + 1, rows.indexOf("真题精选（一）"));
		assertEquals(rows.indexOf("真题精选（一）") + 1, rows.indexOf("共2 题"));
		BaseQuestionActivity redo = (BaseQuestionActivity) host.tapText("真题精选（一）", 800);
		assertEquals("1/2", text(redo, R.id.tvSubTitle));
		// A right answer on redo removes item 1 from the mistakes; the wrong one keeps item 2.
		answer(0, true);
		answer(1, false);
		host.tap(R.id.btn_goback, 800);
		assertTrue(texts().contains("共1 题"));
		assertNull(repository().getMistake(1));

		// Item 2 is now the only one left, so it comes first.
		redo = (BaseQuestionActivity) host.tapText("真题精选（一）", 800);
		assertEquals(2, redo.questionList.get(0));
		answer(0, true);
		host.tap(R.id.btn_goback, 800);
		// Once every mistake is answered right, the list shows no data.
		assertNoData();
	}

	@Test
	public void favouritesListTheirPapersAndArePractised() throws Exception {
		open();
		host.tapText("我的收藏", 800);
		assertNoData();
		host.tap(R.id.btn_goback, 500);
		chapterPractice();
		// Favourites item 1 on page 0 and item 3 on page 2.
		host.tap(R.id.btnFavorite, 300);
		swipe(2);
		host.tap(R.id.btnFavorite, 300);
		host.tap(R.id.btn_goback, 500);
		host.tap(R.id.btn_goback, 500);

		host.tapText("我的收藏", 800);
		List<String> rows = texts();
		assertEquals(rows.indexOf("真题精选（一）") + 1, rows.indexOf("共2 题"));
		assertEquals(rows.indexOf("历年真题") + 1, rows.indexOf("真题精选（一）"));
		BaseQuestionActivity favourites = (BaseQuestionActivity) host.tapText("真题精选（一）", 800);
		assertEquals("1/2", text(favourites, R.id.tvSubTitle));
		// In favourites mode the button starts as "remove", since every question listed is a
		// favourite.
		assertEquals("取消收藏", text(favourites, R.id.btnFavorite));
		answer(0, false);
		// A pick made in favourites is stored on the favourite record itself.
		assertEquals("A", repository().getFavorite(1).getWrite());
		swipe(1);
		host.tap(R.id.btnAnswer, 300);
		assertEquals(View.VISIBLE, page(1).findViewById(R.id.ll_answer).getVisibility());
		// Removing the favourite from page 1, item 3, takes it off the list once the screen is
		// left.
		host.tap(R.id.btnFavorite, 300);
		host.tap(R.id.btn_goback, 800);
		assertTrue(texts().contains("共1 题"));
		assertNull(repository().getFavorite(3));
	}

	private static List<String> row(QuickActivity quick, int position) {
		List<String> texts = texts(quick.adapter.getView(position, null, quick.listView));
		// texts builds an ArrayList, so trimming in place works.
		texts.replaceAll(String::trim);
		return texts;
	}

	private void assertNoData() {
		// The no-data area is visible and its text is among the shown texts.
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.rlNodata).getVisibility());
		assertTrue(texts().contains("暂无数据"));
	}

	/** Chapter practice: the first paper in trial, from the main screen. */
	private BaseQuestionActivity chapterPractice() throws Exception {
		host.tapText("题库练习", 800);
		host.tapText("真题精选（一）", 300);
		return (BaseQuestionActivity) host.tapText("试用", 1000);
	}

	/** From the second page, the answer card's first number leads back to the first question. */
	private void cardToFirst(BaseQuestionActivity screen) throws Exception {
		swipe(1);
		Activity card = host.tap(R.id.btnCard, 1000);
		// The card numbers are tagged by page index, so tag 0 is the first question.
		card.findViewById(R.id.cardlist).findViewWithTag(0).performClick();
		host.follow(300);
		// Robolectric does not hand a finished screen's result back, so it is passed on by hand,
		// matched by the intent that started the card.
		shadowOf(screen).receiveResult(new Intent(screen, AnswerCardActivity.class), shadowOf(card).getResultCode(),
				shadowOf(card).getResultIntent());
		host.follow(300);
		assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpaper)).getCurrentItem());
	}

	private void swipe(int page) throws Exception {
		((ViewPager) host.top().findViewById(R.id.viewpaper)).setCurrentItem(page);
		host.follow(300);
	}

	private View page(int page) {
		return host.top().findViewById(R.id.viewpaper).findViewWithTag("item" + page);
	}

	/** Picks, on the shown page, the first wrong option or every right one. */
	private void answer(int page, boolean right) throws Exception {
		BaseQuestionActivity screen = (BaseQuestionActivity) host.top();
		// The answer is loaded by the page's item id from the screen's own repository, so it
		// always matches what the screen shows.
		String correct = screen.examRepository.loadQuestion((Integer) screen.questionList.get(page), false).getAnswer();
		List<View> options = new ArrayList<>();
		options(page(page).findViewById(R.id.ll_write), options);
		for (View option : options) {
			if (correct.contains(String.valueOf(option.getTag())) == right) {
				option.performClick();
				if (!right) {
					break;
				}
			}
		}
		host.follow(300);
	}

	/**
	 * Collects every CompoundButton under the view depth-first, nested rows included.
	 */
	private static void options(View view, List<View> options) {
		if (view instanceof CompoundButton) {
			options.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			options(((ViewGroup) view).getChildAt(i), options);
		}
	}

	/** The Remember row of the item, as marked the given seconds ago (the clock stays). */
	private void markedAgo(int item, int step, int seconds) {
		// Inserts a row with an empty written answer when the item has none, then sets step and
		// date with an update, so the same call also moves an existing row.
		RecordRepository records = repository();
		RecallRecord record = records.getRecall(item);
		if (record == null) {
			record = new RecallRecord();
			record.setPaperGroupItemId(item);
			record.setCourseId(101);
			record.setWrite("");
			records.insertRecall(record);
		}
		record.setStep(step);
		record.setLastDate(ago(seconds));
		records.updateRecall(record);
	}

	private static String ago(int seconds) {
		// The long factor keeps a year in milliseconds from overflowing int: 31,536,000 s times
		// 1000 is about 3.2e10.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - seconds * 1000L));
	}

	private RecordRepository repository() {
		return new RecordRepository(RuntimeEnvironment.getApplication());
	}

	private static String text(BaseQuestionActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private List<String> texts() {
		return texts(host.top().getWindow().getDecorView());
	}

	/**
	 * Collects TextView texts depth-first and skips any child not VISIBLE, together with its
	 * subtree; the root itself is always read.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
