/*
 * Runs the course screens from My courses: a new user is sent to the profession picker, picking a
 * course makes it current and lists it, a second course can be added and the other deleted only
 * after confirming, back twice leaves the program, and a sticky header follows the scroll. setUp
 * copies android_package.db from the assets into the files directory before starting
 * MyCourseActivity as a new task, so the database is in place when the first screen opens. The
 * pick helper taps a profession to open its courses and then taps the course.
 */
package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.network.AssetCopier;
import com.ixmevio.ti100.repository.RecordRepository;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My courses, the course picker and deleting a course, from the screen the guide opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null, "1.0");
		// Copied under the same name into the app's files directory.
		File db = new File(host.app.getFilesDir(), "android_package.db");
		AssetCopier.copy(host.app, db.getName(), db.getPath());
		// The guide's start button opens My courses.
		host.app.startActivity(new Intent(host.app, MyCourseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.follow(800);
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void aNewUserIsSentToThePickerAndThePickedCourseIsListedAsCurrent() throws Exception {
		// My courses has given way to the picker: only one screen is open.
		assertEquals(1, host.stack.size());
		Activity picker = host.top();
		assertTrue(picker instanceof ProfessionActivity);
		assertEquals("选择科目", text(picker.findViewById(R.id.tvTitle)));
		// With no course yet the picker hides its back button; opened later from the plus button
		// it shows it.
		assertEquals(View.INVISIBLE, picker.findViewById(R.id.btn_goback).getVisibility());

		View profession = shown(picker, "一级建造师");
		// The course list sits beside the profession's label in the same parent.
		ListView courses = ((View) profession.getParent()).findViewById(R.id.lvCourse);
		// Tapping the profession opens its course list, and tapping again hides it.
		profession.performClick();
		assertEquals(View.VISIBLE, courses.getVisibility());
		assertEquals(2, courses.getCount());
		profession.performClick();
		assertEquals(View.GONE, courses.getVisibility());

		Activity mine = pick("一级建造师", "建筑工程管理与实务");
		assertTrue(mine instanceof MyCourseActivity);
		// Picking finishes the picker, leaving My courses alone on the stack.
		assertEquals(1, host.stack.size());
		assertEquals("我的科目", text(mine.findViewById(R.id.tvTitle)));
		// The picked course, id 101, is stored as the current course and gets a course record.
		assertEquals(101, AppPrefs.getCourseId(host.app));
		assertEquals("建筑工程管理与实务", new RecordRepository(host.app).getCourseRecord(101).getName());
		ListView list = mine.findViewById(R.id.lv_Course);
		assertEquals(1, list.getChildCount());
		assertEquals("建筑工程管理与实务", text(list.getChildAt(0).findViewById(R.id.tvCourse)).trim());
		ImageButton current = list.getChildAt(0).findViewById(R.id.btnDelete);
		// The current course cannot be deleted: its button is disabled and shows the active icon
		// instead.
		assertFalse(current.isEnabled());
		assertEquals(R.drawable.menu_active, shadowOf(current.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aSecondCourseIsAddedWithThePlusButtonAndTheOtherIsDeletedOnlyOnConfirm() throws Exception {
		pick("一级建造师", "建筑工程管理与实务");
		Activity picker = host.tap(R.id.btn_more, 500);
		// Opened from My courses, the picker shows its back button.
		assertEquals(View.VISIBLE, picker.findViewById(R.id.btn_goback).getVisibility());
		ListView list = pick("一级建造师", "建设工程法规及相关知识").findViewById(R.id.lv_Course);
		assertEquals(2, list.getChildCount());
		// Row 0 is the older course, which now can be deleted; row 1 is the course just picked and
		// is current.
		ImageButton first = list.getChildAt(0).findViewById(R.id.btnDelete);
		assertTrue(first.isEnabled());
		assertEquals(R.drawable.course_del, shadowOf(first.getDrawable()).getCreatedFromResId());
		assertFalse(list.getChildAt(1).findViewById(R.id.btnDelete).isEnabled());

		first.performClick();
		host.follow(300);
		AlertDialog dialog = (AlertDialog) host.dialog();
		assertEquals("确认要删除科目", text(dialog.findViewById(android.R.id.message)));
		// Cancel keeps both rows and the record of 101.
		host.tapText("取消", 300);
		assertEquals(2, list.getChildCount());
		assertNotNull(new RecordRepository(host.app).getCourseRecord(101));

		first.performClick();
		host.follow(300);
		// Confirm removes the row and the stored record of course 101.
		host.tapText("确认", 300);
		assertEquals(1, list.getChildCount());
		assertEquals("建设工程法规及相关知识", text(list.getChildAt(0).findViewById(R.id.tvCourse)).trim());
		assertNull(new RecordRepository(host.app).getCourseRecord(101));
		assertEquals(1, new RecordRepository(host.app).listCourseRecords().size());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheProgram() throws Exception {
		Activity mine = pick("一级建造师", "建筑工程管理与实务");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is consumed, only toasting, and the screen stays open.
		assertTrue(mine.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(mine.isFinishing());

		SecurityManager before = System.getSecurityManager();
		try {
			// Exitless turns System.exit into an exception; Java versions that refuse a security
			// manager throw UnsupportedOperationException, and the test is then skipped.
			System.setSecurityManager(new Exitless());
		} catch (UnsupportedOperationException e) {
			Assume.assumeNoException("this Java allows no security manager to see the exit", e);
		}
		try {
			// A second back within two seconds calls System.exit, which arrives here as a
			// SecurityException carrying status 0.
			mine.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("the program did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Put back so that later tests run with the usual security manager.
			System.setSecurityManager(before);
		}
		// The screen was finished before the exit call.
		assertTrue(mine.isFinishing());
	}

	/** Turns System.exit into an exception. */
	private static final class Exitless extends SecurityManager {
		/**
		 * Allows every permission so that only the exit is stopped.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The status goes into the message, e.g. "exit 0".
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	@Config(qualifiers = "w320dp-h180dp")
	public void theHeaderOfTheTopGroupStaysPinnedWhileTheListScrolls() throws Exception {
		// Child 0 of the sticky view is the list and child 1 the pinned header drawn over it.
		ViewGroup sticky = host.top().findViewById(R.id.lvStickylist);
		ListView list = (ListView) sticky.getChildAt(0);
		ViewGroup pinned = (ViewGroup) sticky.getChildAt(1);
		assertEquals("建造师", text(pinned.findViewById(R.id.tvHeader)));
		// A header starts each run of one parent profession: 一级建造师 carries one, 二级建造师 none.
		assertEquals(2, ((ViewGroup) list.getChildAt(0)).getChildCount());
		assertEquals(1, ((ViewGroup) list.getChildAt(1)).getChildCount());

		// With position 2 at the top the pinned header shows that row's group, 会计.
		list.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals("会计", text(pinned.findViewById(R.id.tvHeader)));
		// Scrolling back to position 1, a row of the 建造师 group, pins that header again.
		list.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("建造师", text(pinned.findViewById(R.id.tvHeader)));
	}

	/** In the picker, opens the profession's courses and taps the course. */
	private Activity pick(String profession, String course) throws Exception {
		// The profession tap opens its course list, so the course text can then be found and
		// tapped.
		host.tapText(profession, 300);
		return host.tapText(course, 500);
	}

	private static View shown(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view whose text contains the given text; none found fails with
		// IndexOutOfBoundsException.
		return found.get(0);
	}

	private static String text(View view) {
		// The view must be a TextView or the cast fails.
		return ((TextView) view).getText().toString();
	}
}
