/*
 * Checks the main screen of an opened course: its nine-cell menu grid, the progress dial, what
 * happens when it opens with no course chosen, and the sliding left menu. setUp opens the course
 * through AppHost and expects to land on MainActivity. Each test then taps into a screen, checks
 * it, and uses back() to finish it and return. progress() reads named float fields of the tcTask
 * view by reflection, so those field names must stay as they are.
 */
package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.ExamRepository;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The main screen of a downloaded course: its grid, its progress, the sliding left menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Created in setUp with the course open and stopped in tearDown.
	 */
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null, "1.0");
		// openCourse returns the screen it lands on, which must be the main screen.
		assertTrue(host.openCourse("一级建造师", "建筑工程管理与实务") instanceof MainActivity);
		host.follow(500);
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
	}

	private void back() throws Exception {
		// Finishing the top screen, then following, brings the screen below back on top.
		host.top().finish();
		host.follow(300);
	}

	private float progress(String field) {
		// The field is read by its name through reflection and unboxed from Float; a missing field
		// or another type fails here.
		return (Float) ReflectionHelpers.getField(host.top().findViewById(R.id.tcTask), field);
	}

	@Test
	public void gridEntriesOpenTheirScreensUnderTheirLabelsAndSwitchGoesToMyCourses() throws Exception {
		// In grid order: position i opens screens[i].
		Class<?>[] screens = { PaperListActivity.class, RandomActivity.class, ExamListActivity.class,
				QuickListActivity.class, ErrorListActivity.class, FavoriteListActivity.class, CloudActivity.class,
				RecallActivity.class, SystemSettingActivity.class };
		assertEquals("建筑工程管理与实务", ((TextView) host.top().findViewById(R.id.title)).getText().toString());
		GridView grid = (GridView) host.top().findViewById(R.id.gvMenu);
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			View cell = grid.getChildAt(i);
			String label = ((TextView) cell.findViewById(R.id.tv_main_item_name)).getText().toString();
			ImageView icon = (ImageView) cell.findViewById(R.id.iv_main_item_icon);
			// Each cell's icon is looked up by name, so cell i shows the drawable menu followed by
			// i, from menu0 to menu8.
			assertEquals(host.app.getResources().getIdentifier("menu" + i, "drawable", host.app.getPackageName()), shadowOf(icon.getDrawable()).getCreatedFromResId());
			// The id passed equals the position.
			grid.performItemClick(cell, i, i);
			Activity screen = host.follow(800);
			assertSame(screens[i], screen.getClass());
			// Each screen's title repeats the label of the cell that opened it.
			assertEquals(label, title(screen));
			back();
		}
		// A cell scrolled out and reused for another position shows that position's entry.
		View reused = grid.getAdapter().getView(8, grid.getChildAt(0), grid);
		assertEquals("系统设置", ((TextView) reused.findViewById(R.id.tv_main_item_name)).getText().toString());
		assertEquals(R.drawable.menu8, shadowOf(((ImageView) reused.findViewById(R.id.iv_main_item_icon)).getDrawable())
				.getCreatedFromResId());

		// Switching leaves My courses as the only screen, so the main screen is finished on the
		// way.
		assertTrue(host.tap(R.id.switch_menu, 800) instanceof MyCourseActivity);
		assertEquals(1, host.stack.size());
	}

	@Test
	public void progressShowsDoneAndRightShareOfTheAnswersOnReturn() throws Exception {
		// Both dials read zero before any question is answered.
		assertEquals(0f, progress("dailyProgress"), 0);
		assertEquals(0f, progress("totalProgress"), 0);

		((GridView) host.top().findViewById(R.id.gvMenu)).performItemClick(null, 0, 0);
		host.follow(800);
		host.tapText("真题精选（一）", 800);
		host.tapText("试用", 1500);
		// The first question's answer is C, the second's too: one right, one wrong.
		click(host.top().getWindow().getDecorView(), "C．27.0 m");
		click(host.top().getWindow().getDecorView(), "B．100 mm");
		// Two backs lead to the main screen, whose dials are read after it returns.
		back();
		back();
		host.follow(1000);

		int questions = new ExamRepository(host.app).listAllItems().size();
		// Daily progress is answered questions times 100 over all items, e.g. 2 answers among 400
		// items give 0.5.
		assertEquals(2f * 100 / questions, progress("dailyProgress"), 0.01);
		// Total progress is the right share of the answers: 1 right of 2 is 50.
		assertEquals(50f, progress("totalProgress"), 0.01);
	}

	/**
	 * Searches the view tree depth first and clicks the first TextView whose text equals the given
	 * one; false when none matches.
	 */
	private static boolean click(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (click(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aMainScreenOpenedWithNoCourseOutlivesTheCourseChosenAboveIt() throws Exception {
		// A course id of -1 means no course is chosen, so the main screen hands over to My
		// courses.
		AppPrefs.setCourseId(host.app, -1);
		host.top().startActivity(new Intent(host.app, MainActivity.class));
		assertTrue(host.follow(800) instanceof MyCourseActivity);
		// Choosing the course opens a new main screen above the first one.
		assertTrue(host.tapText("建筑工程管理与实务", 3000) instanceof MainActivity);
		back();
		// Back from it lands on a main screen again: the one started with no course is still there
		// below.
		assertSame(MainActivity.class, host.follow(1000).getClass());
	}

	@Test
	public void menuButtonSlidesTheLeftMenuOpenAndShut() throws Exception {
		ViewGroup sliding = (ViewGroup) host.top().findViewById(R.id.slidingMenu);
		View menu = sliding.findViewById(R.id.menu_left_frame);
		// The menu must be laid out with a width, or the scroll checks below prove nothing.
		assertTrue(menu.getWidth() > 0);
		assertEquals(0, sliding.getScrollX());

		host.tap(R.id.left_menu, 300);
		// One idle second lets the sliding animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Open means scrolled left by exactly the menu's width.
		assertEquals(-menu.getWidth(), sliding.getScrollX());

		host.tap(R.id.left_menu, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, sliding.getScrollX());
	}

	@Test
	public void leftMenuButtonsOpenTheScreensTheyAreLabelledWith() throws Exception {
		// Kept parallel: buttons[i] opens screens[i].
		int[] buttons = { R.id.btn_menu_history, R.id.btn_menu_active, R.id.btn_menu_clear, R.id.btn_menu_template,
				R.id.btn_menu_add, R.id.btn_menu_reload, R.id.btn_menu_setting };
		Class<?>[] screens = { HistoryActivity.class, ActiveActivity.class, ClearActivity.class, TemplateActivity.class,
				ProfessionActivity.class, ReloadActivity.class, SystemSettingActivity.class };
		// The left menu is opened once; after each back its buttons are found again on the main
		// screen.
		host.tap(R.id.left_menu, 300);
		for (int i = 0; i < buttons.length; i++) {
			String label = ((Button) host.top().findViewById(buttons[i])).getText().toString();
			Activity screen = host.tap(buttons[i], 800);
			assertSame(screens[i], screen.getClass());
			assertEquals(label, title(screen));
			back();
		}
	}
}
