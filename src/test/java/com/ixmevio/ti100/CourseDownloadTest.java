/*
 * Runs the course download end to end against StubServer. Each test starts from My courses with a
 * fresh host, picks a course in the picker and taps it, which fetches the course database and then
 * the image archive through the image service. The tests check the records in RecordRepository,
 * the keyed database file, the images on disk, the toasts, the dialogs and the notification.
 * Failures are caused by putting a folder where a downloaded or unpacked file has to be written.
 * images and settle wait for the background work, because a short follow can return while a
 * download is still running.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.DownloadInfo;
import com.ixmevio.ti100.network.AssetCopier;
import com.ixmevio.ti100.network.ServerRequests;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.service.MyService;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import sun.misc.Unsafe;

/** Opening a course from My courses: its database and images come from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest {
	private AppHost host;
	private RecordRepository records;

	@Before
	public void setUp() throws Exception {
		// Null screens keeps toasts unconsumed so the assertions can read them. The stub announces
		// 1.0 as the app version.
		host = new AppHost(null, "1.0");
		File db = new File(host.app.getFilesDir(), "android_package.db");
		// The course list database has to be in files before the picker is opened.
		AssetCopier.copy(host.app, db.getName(), db.getPath());
		records = new RecordRepository(host.app);
		// The guide's start button opens My courses, which sends a new user to the picker.
		host.app.startActivity(new Intent(host.app, MyCourseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.follow(500);
		// Afterwards My courses is on top, showing the picked course.
		pick("一级建造师", "建筑工程管理与实务");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void theFirstCourseBringsItsDatabaseAndImagesAndOpensTheMainScreen() throws Exception {
		// With a quiet time of 0, follow returns without idling, so the download dialog is still
		// showing for the next assertion.
		host.tapText("建筑工程管理与实务", 0);
		assertEquals("正在下载中", text(host.dialog().findViewById(android.R.id.message)));
		// images waits for the dialog to close and for the image service's tasks to finish, then
		// returns the top screen.
		Activity main = images();
		assertTrue(main instanceof MainActivity);
		assertEquals("建筑工程管理与实务", text(main.findViewById(R.id.title)));
		assertNull(host.dialog());

		CourseRecord course = records.getCourseRecord(101);
		assertEquals(StubServer.databaseName(101), course.getDatabase());
		assertEquals(3, course.getVersion());
		File db = new File(ServerRequests.getDatabasePath(), course.getDatabase());
		// The open succeeds only with the key from AppPrefs.getDeviceKey. The open with another
		// key below must throw.
		SQLiteDatabase.openDatabase(db.getPath(), AppPrefs.getDeviceKey(host.app), null, 16).close();
		try {
			SQLiteDatabase.openDatabase(db.getPath(), "", null, 16);
			fail("the course database is not keyed with the device key");
		} catch (RuntimeException expected) {
		}
		assertTrue(DatabaseManager.database.isOpen());

		DownloadInfo row = records.getDownloadInfo(101);
		// The download row keeps the stub's address of the image archive and is marked as
		// downloaded.
		assertEquals(host.server.getBaseUrl() + "/handler/download.ashx?file=" + StubServer.imageZipName(101), row.getFileUrl());
		assertTrue(row.isDownload());
		assertEquals("建筑工程管理与实务 -完成成功", ShadowToast.getTextOfLatestToast());
		NotificationManager notices = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the course id, and auto-cancel lets a tap dismiss it.
		assertEquals(Notification.FLAG_AUTO_CANCEL, shadowOf(notices).getNotification(101).flags);
		assertTrue(new File(ServerRequests.getImagesPath(), "c101_site.png").length() > 0);
		assertTrue(new File(ServerRequests.getImagesPath(), "c101_network.png").length() > 0);
		// Nothing is left in the download folder once both downloads are done.
		assertEquals(0, new File(ServerRequests.getDownloadPath()).list().length);
	}

	@Test
	public void theSecondCourseOpensTheSameWayAndTheFirstThenOpensAfterTheVersionCheck() throws Exception {
		host.tapText("建筑工程管理与实务", 0);
		images();
		// switch_menu leads to My courses, and btn_more leads from there to the picker.
		host.tap(R.id.switch_menu, 500);
		host.tap(R.id.btn_more, 500);
		pick("一级建造师", "建设工程法规及相关知识");
		host.tapText("建设工程法规及相关知识", 0);
		Activity main = images();
		assertEquals("建设工程法规及相关知识", text(main.findViewById(R.id.title)));
		assertEquals(StubServer.databaseName(102), records.getCourseRecord(102).getDatabase());
		assertTrue(new File(ServerRequests.getImagesPath(), "c102_pyramid.png").length() > 0);

		host.tap(R.id.switch_menu, 500);
		// Cleared so the later check sees only toasts raised while reopening the first course.
		ShadowToast.reset();
		host.tapText("建筑工程管理与实务", 0);
		// A course already on the device shows this check message rather than the download
		// message.
		assertEquals("检查版本", text(host.dialog().findViewById(android.R.id.message)));
		main = host.follow(1500);
		assertEquals("建筑工程管理与实务", text(main.findViewById(R.id.title)));
		assertTrue(DatabaseManager.database.isOpen());
		// The course opens without its database being fetched again.
		assertFalse(ShadowToast.showedToast("数据库下载完成"));
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedPutOffAndTaken() throws Exception {
		host.tapText("建筑工程管理与实务", 0);
		images();
		// Raising the stub's version of course 101 makes the next open find a newer one.
		host.server.setVersion(101, 4);
		host.tap(R.id.switch_menu, 500);
		host.tapText("建筑工程管理与实务", 1500);
		assertEquals("发现新版本", text(host.dialog().findViewById(android.R.id.message)));
		// Putting off the offer opens the main screen with the old version still recorded.
		assertTrue(host.tapText("下次再说", 500) instanceof MainActivity);
		assertEquals(3, records.getCourseRecord(101).getVersion());

		// A failed download of the newer version leaves it on offer.
		new File(ServerRequests.getDownloadPath(), host.server.databaseZipName(101)).mkdirs();
		host.tap(R.id.switch_menu, 500);
		host.tapText("建筑工程管理与实务", 1500);
		host.tapText("升级", 0);
		// settle waits for the upgrade dialog to close, because tapText returned at once with
		// quiet time 0.
		settle();
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
		assertEquals(3, records.getCourseRecord(101).getVersion());
		// After the failure My courses is still on top, so the course can be tapped again
		// directly.
		host.tapText("建筑工程管理与实务", 1500);
		host.tapText("升级", 0);
		assertTrue(images() instanceof MainActivity);
		assertEquals(4, records.getCourseRecord(101).getVersion());
		assertTrue(DatabaseManager.database.isOpen());
		// The files unpacked over the old ones stay after the program exits.
		File db = new File(ServerRequests.getDatabasePath(), StubServer.databaseName(101));
		// deletedAtExit lists the paths queued by File.deleteOnExit, and the unpacked database and
		// image must not be among them.
		assertFalse(deletedAtExit().contains(db.getPath()));
		assertFalse(deletedAtExit().contains(new File(ServerRequests.getImagesPath(), "c101_site.png").getPath()));
	}

	@Test
	public void anUnknownCourseOrNoNetworkEndsInTheErrorToastsOnMyCourses() throws Exception {
		// From My courses, btn_more reopens the picker to add a course that the stub does not
		// serve.
		host.tap(R.id.btn_more, 500);
		pick("二级建造师", "建设工程项目管理");
		host.tapText("建设工程项目管理", 1500);
		assertTrue(host.top() instanceof MyCourseActivity);
		assertNull(host.dialog());
		// showedToast checks every toast since the last reset, while getTextOfLatestToast checks
		// only the last one. The first message has to have shown, and the download failure has to
		// come last.
		assertTrue(ShadowToast.showedToast("创建文件失败，请重启手机再试"));
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
		// No course database was opened.
		assertNull(DatabaseManager.database);

		ShadowToast.reset();
		ConnectivityManager network = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the connectivity check fails, and the download ends in the
		// failure toast.
		shadowOf(network).setActiveNetworkInfo(null);
		host.tapText("建筑工程管理与实务", 500);
		assertTrue(host.top() instanceof MyCourseActivity);
		assertTrue(ShadowToast.showedToast("检查没有网络"));
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedImageDownloadIsReportedAndReloadImagesFetchesThemAgain() throws Exception {
		// A folder in the way of the image zip makes the service's download fail.
		File inTheWay = new File(ServerRequests.getDownloadPath(), StubServer.imageZipName(101));
		inTheWay.mkdirs();
		host.tapText("建筑工程管理与实务", 0);
		images();
		// The main screen still opens, and only the images are reported as failed.
		assertEquals("建筑工程管理与实务-下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(records.getDownloadInfo(101).isDownload());
		assertFalse(new File(ServerRequests.getImagesPath(), "c101_site.png").exists());

		// Removing the folder lets the retry succeed. left_menu, the reload entry and btnDown then
		// lead to the confirmation dialog.
		inTheWay.delete();
		host.tap(R.id.left_menu, 300);
		host.tap(R.id.btn_menu_reload, 500);
		host.tap(R.id.btnDown, 300);
		assertEquals("是否要重新下载图片？", text(((AlertDialog) host.dialog()).findViewById(android.R.id.message)));
		host.tapText("确认", 0);
		// settle waits for the re-download dialog to close before the images are checked.
		settle();
		assertTrue(new File(ServerRequests.getImagesPath(), "c101_site.png").length() > 0);
	}

	@Test
	public void anArchiveThatFailsToUnpackIsReportedAsAFailedDownload() throws Exception {
		// A folder with a file in it stands where a file of the archive goes.
		File db = new File(ServerRequests.getDatabasePath(), StubServer.databaseName(101));
		// A folder with a child cannot be replaced by a file, so writing the unpacked database at
		// that path fails.
		new File(db, "x").mkdirs();
		host.tapText("建筑工程管理与实务", 0);
		settle();
		assertTrue(host.top() instanceof MyCourseActivity);
		assertFalse(ShadowToast.showedToast("数据库下载完成"));
		assertEquals("下载失败，请更换网络重试", ShadowToast.getTextOfLatestToast());

		// The child goes first, because a folder has to be empty to be deleted.
		new File(db, "x").delete();
		db.delete();
		// The same trick on one image makes the image archive fail to unpack, while the database
		// unpacks normally.
		new File(ServerRequests.getImagesPath(), "c101_site.png/x").mkdirs();
		host.tapText("建筑工程管理与实务", 0);
		assertTrue(images() instanceof MainActivity);
		assertEquals("建筑工程管理与实务-下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(records.getDownloadInfo(101).isDownload());
	}

	/** In the picker, opens the profession's courses and taps the course. */
	private Activity pick(String profession, String course) throws Exception {
		host.tapText(profession, 300);
		return host.tapText(course, 500);
	}

	/**
	 * Runs the app until it starts the image service, starts that service as the device does and
	 * follows the app until the service's download is over. (AppHost.follow drops a service started
	 * together with an activity, as the course download does.)
	 */
	/** Follows the app until the image service it started has finished. */
	private Activity images() throws Exception {
		settle();
		// Polls the service's static task collection every 50 ms for up to 20 seconds. The
		// deadline keeps a stuck download from hanging the test.
		for (long end = System.currentTimeMillis() + 20000; !MyService.downloadingTasks.isEmpty()
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		return host.follow(500);
	}

	/** Follows the app until its dialog has closed. */
	private void settle() throws Exception {
		// Follows in short rounds while a dialog shows, for up to 20 seconds, then once more so
		// the screen that comes after the dialog is opened.
		for (long end = System.currentTimeMillis() + 20000; host.dialog() != null && System.currentTimeMillis() < end;) {
			host.follow(100);
		}
		host.follow(300);
	}

	/** The paths java.io.File.deleteOnExit has listed for deletion when the program exits. */
	@SuppressWarnings("unchecked")
	private static Collection<String> deletedAtExit() throws Exception {
		// Unsafe reads the static field through its base and offset, which needs no access to the
		// field itself.
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		// DeleteOnExitHook keeps the paths passed to deleteOnExit in its static files set.
		Field files = Class.forName("java.io.DeleteOnExitHook").getDeclaredField("files");
		return (Collection<String>) unsafe.getObject(unsafe.staticFieldBase(files), unsafe.staticFieldOffset(files));
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}
}
