/*
 * Each test starts on the course's main screen, opened in setUp with version "9.9" and a 500 ms
 * settle. It reaches a tool through the menu grid by position, a tool button or a text search,
 * then checks toasts, dialogs, views and RecordRepository. back finishes the top screen directly
 * instead of pressing a button. find matches only shown views whose text contains the part.
 */
package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmevio.ti100.dao.FavoriteDao;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.repository.RecordRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tools of a downloaded, unregistered course: history, activation, clearing, settings, cloud sync. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null, "9.9");
		host.openCourse("一级建造师", "建筑工程管理与实务");
		host.follow(500);
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * The grid's item click is called with no view and the position as id. From the tests, 0 opens
	 * the paper list, 3 quick study, 6 cloud sync and 8 settings.
	 */
	private Activity grid(int position) throws Exception {
		((GridView) host.top().findViewById(R.id.gvMenu)).performItemClick(null, position, position);
		return host.follow(800);
	}

	private Activity practise(String paper) throws Exception {
		grid(0);
		host.tapText(paper, 800);
		return host.tapText("试用", 1500);
	}

	private void back() throws Exception {
		// Finishing the top screen and running the host lets the screen below resume.
		host.top().finish();
		host.follow(300);
	}

	private String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	/** The first shown text view on the top screen whose text contains part. */
	private TextView find(String part) {
		return find(host.top().getWindow().getDecorView(), part);
	}

	/**
	 * Unlike PaperPracticeTest's prefix search, this matches by contains and only on shown views.
	 */
	private static TextView find(View view, String part) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), part);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void historyListsThePapersPractisedUnderTodayAndReopensOne() throws Exception {
		host.tap(R.id.btn_menu_history, 800);
		// Before any practice, history shows the no-data area.
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.rlNodata).getVisibility());
		back();
		// The paper id is read from the "PaperID" extra, so the reopened screen can be matched
		// against it.
		Object paperId = practise("真题精选（二）").getIntent().getSerializableExtra("PaperID");
		back();
		back();

		host.tap(R.id.btn_menu_history, 800);
		assertEquals(View.GONE, host.top().findViewById(R.id.rlNodata).getVisibility());
		assertTrue(find(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) != null);
		String row = find("-真题精选（二）").getText().toString();
		// A history row reads hours:minutes, a dash and the paper title, under a heading with
		// today's date.
		assertTrue(row, row.matches("\\d\\d:\\d\\d-真题精选（二）"));
		Activity reopened = host.tapText(row, 1500);
		assertSame(PaperActivity.class, reopened.getClass());
		assertEquals(paperId, reopened.getIntent().getSerializableExtra("PaperID"));
	}

	@Test
	public void activationCountsTheCodeIgnoresAnEmptyOneAndShowsTheRefusal() throws Exception {
		host.tap(R.id.btn_menu_active, 800);
		assertEquals("建筑工程管理与实务", text(R.id.tvCourseName));
		EditText code = (EditText) host.top().findViewById(R.id.etRegcode);
		code.setText("ABCD-1234");
		// The counter shows the code's length, 9 characters for "ABCD-1234".
		assertEquals("9", text(R.id.tvLength));
		// A code of only a space is refused with a toast before any dialog opens.
		code.setText(" ");
		host.tap(R.id.btnActive, 500);
		assertEquals("请输入注册码", ShadowToast.getTextOfLatestToast());
		assertNull(host.dialog());

		code.setText("ABCD-1234");
		host.tap(R.id.btnActive, 1500);
		// After the refusal the course stays unregistered and the button is enabled again.
		assertEquals("激活失败：注册码无效，请核对后重试。", ShadowToast.getTextOfLatestToast());
		assertFalse(new RecordRepository(host.app).getCourseRecord(101).isRegister());
		assertTrue(host.top().findViewById(R.id.btnActive).isEnabled());
	}

	@Test
	public void clearingFavouritesLeavesMistakesAnswersHistoryAndOtherCourses() throws Exception {
		practise("真题精选（一）");
		// Answers and favourites one question, which also leaves an answer record, a mistake and a
		// history row.
		find("A．21.0 m").performClick();
		host.tap(R.id.btnFavorite, 300);
		back();
		back();
		RecordRepository records = new RecordRepository(host.app);
		// A favourite of another course, 102; listFavorites still counts 1, so it lists only the
		// current course's favourites.
		FavoriteRecord other = new FavoriteRecord();
		other.setCourseId(102);
		other.setPaperGroupItemId(1);
		other.setPaperId(1);
		other.setWrite("");
		other.setCreatedate("2024-05-01 10:00");
		records.insertFavorite(other);
		assertEquals(1, records.listFavorites().size());

		host.tap(R.id.btn_menu_clear, 800);
		host.top().findViewById(R.id.cbFavorite).performClick();
		host.tap(R.id.btnClear, 500);
		// Cancelling the confirmation clears nothing.
		host.tapText("取消", 300);
		assertEquals(1, records.listFavorites().size());
		host.tap(R.id.btnClear, 500);
		host.tapText("确认", 500);
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		assertEquals(0, records.listFavorites().size());
		// Only favourites are cleared: one mistake, one answer and one history row remain, and
		// course 102's favourite is untouched.
		assertEquals(1, records.listMistakes().size());
		assertEquals(1, records.listPaperRecords().size());
		assertEquals(1, records.listHistory().size());
		assertEquals(1, new FavoriteDao(host.app).findByCourseId(102).size());
	}

	@Test
	public void chosenFontSizeEnlargesPracticeAndQuickStudyQuestions() throws Exception {
		grid(8);
		host.tapText("特大", 300);
		back();
		// 30 sp converted to pixels with the app's display metrics, the size both question screens
		// should use.
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
				host.app.getResources().getDisplayMetrics());

		practise("真题精选（一）");
		assertEquals(size, find("A．21.0 m").getTextSize(), 0.01);
		back();
		back();
		grid(3);
		host.tapText("真题精选（一）", 800);
		host.tapText("试用", 1500);
		assertSame(QuickActivity.class, host.top().getClass());
		assertEquals(size, find("建筑高度不大于").getTextSize(), 0.01);
	}

	@Test
	public void upgradeToggleTurnsTheSplashVersionCheckOffAndOnAndNightIsKept() throws Exception {
		grid(8);
		assertTrue(((ToggleButton) host.top().findViewById(R.id.tbUpgrade)).isChecked());
		host.tap(R.id.tbUpgrade, 300);
		host.tap(R.id.tbNingt, 300);
		// With the check off, a relaunch shows no upgrade dialog; the night toggle set just before
		// must also survive.
		host.launch(3000);
		assertNull(host.dialog());
		back();
		back();

		grid(8);
		assertFalse(((ToggleButton) host.top().findViewById(R.id.tbUpgrade)).isChecked());
		assertTrue(((ToggleButton) host.top().findViewById(R.id.tbNingt)).isChecked());
		host.tap(R.id.tbUpgrade, 300);
		// With the check on again, the relaunch shows the upgrade dialog.
		host.launch(3000);
		assertEquals("升级", ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void settingsLeadToAboutHelpAndFeedback() throws Exception {
		grid(8);
		host.tapText("关于我们", 500);
		// The version shown comes from the installed package's version name.
		String version = host.app.getPackageManager().getPackageInfo(host.app.getPackageName(), 0).versionName;
		assertEquals("关于我们", text(R.id.tvTitle));
		assertEquals("题百分" + version, text(R.id.tvVersion));
		assertEquals("http://www.quizbank.example", text(R.id.tvWebsite));
		assertEquals("技术QQ：10001", text(R.id.tvQQ));
		back();
		assertSame(HelpActivity.class, host.tapText("功能介绍", 500).getClass());
		assertEquals("功能介绍", text(R.id.tvTitle));
		back();

		assertSame(FeedbackActivity.class, host.tapText("意见反馈", 500).getClass());
		// Submitting feedback returns to the settings screen.
		assertSame(SystemSettingActivity.class, host.tap(R.id.btnSubmit, 500).getClass());
		assertEquals("提交完成", ShadowToast.getTextOfLatestToast());

		host.tapText("分享", 500);
		// host.external records the intents that leave the app; the first one carries the send
		// intent in EXTRA_INTENT, as a chooser does.
		Intent share = host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.quizbank.example"));
	}

	@Test
	public void cloudSyncIsOnlyForRegisteredUsers() throws Exception {
		grid(6);
		host.tap(R.id.btnUp, 500);
		assertEquals("本功能只对正式用户开放", ShadowToast.getTextOfLatestToast());
		// Reset so that this check cannot be met by the toast of the previous tap.
		ShadowToast.reset();
		host.tap(R.id.btnDown, 500);
		assertEquals("本功能只对正式用户开放", ShadowToast.getTextOfLatestToast());
		assertNull(host.dialog());
		back();

		// The current course's record deleted (as My courses does): the same message, no crash.
		new RecordRepository(host.app).deleteCourseRecord(101);
		// With no course record, both buttons give the same toast as for an unregistered course.
		grid(6);
		ShadowToast.reset();
		host.tap(R.id.btnUp, 500);
		assertEquals("本功能只对正式用户开放", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		host.tap(R.id.btnDown, 500);
		assertEquals("本功能只对正式用户开放", ShadowToast.getTextOfLatestToast());
	}
}
