/*
 * Drives the app under Robolectric the way a device would. The constructor clears the app's static
 * database handles, starts the stub server and points every ServerRequests address at it. follow
 * alternates idling the main looper with opening the activities and services the app asked to
 * start. It builds each activity through its lifecycle and covers the one below, until nothing new
 * happens for the given quiet time. tap and tapText act on the top screen or the showing dialog
 * and then follow. stop has to be called to shut the server down.
 */
package com.ixmevio.ti100;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.network.AssetCopier;
import com.ixmevio.ti100.network.ServerRequests;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Plays the device for the app under Robolectric: starts the server stand-in, points the app's
 * addresses at it, and from the launcher on creates each activity and service the app starts,
 * keeping the back stack as a device does. With a screens folder it prints each screen and saves
 * a PNG of it.
 */
public final class AppHost {
	public final Application app = RuntimeEnvironment.getApplication();
	public final StubServer server;
	/**
	 * Controllers of the live activities, oldest first. top() is always the last entry.
	 */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** The intents the app handed to other apps, such as the package installer. */
	public final List<Intent> external = new ArrayList<>();
	/**
	 * Null turns off all printing and screenshots, and also toast consumption.
	 */
	private final File screens;
	/**
	 * Dialogs already reported, so each one is printed once and counts as news in follow only
	 * once.
	 */
	private final List<Dialog> seenDialogs = new ArrayList<>();
	/**
	 * A counter for the screenshot file names, giving them their order of appearance.
	 */
	private int shown;

	/** announcedVersion is the app version that the stand-in's version.xml announces. */
	public AppHost(File screens, String announcedVersion) throws Exception {
		this.screens = screens;
		// Reports external storage as mounted, so code that checks its state sees usable storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A fixed device id keeps anything derived from it the same from run to run.
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12d4b7a8");
		// Static fields outlive a test in the same JVM, so the database handles are cleared before
		// each host is built.
		PackageDatabase.database = null;
		DatabaseManager.database = null;
		server = new StubServer(new File("target/resources.ap_"), announcedVersion);
		// start returns the stub's base address, and every request path below hangs off it.
		String base = server.start();
		// The static addresses are replaced so that every request of the app reaches the stub,
		// keeping the server paths the app expects.
		ServerRequests.verifyUrl = base + "/handler/verify.ashx";
		ServerRequests.versionUrl = base + "/handler/version.ashx";
		ServerRequests.feedErrorUrl = base + "/handler/feederror.ashx";
		ServerRequests.activeUrl = base + "/handler/active.ashx";
		ServerRequests.checkUrl = base + "/handler/check.ashx";
		ServerRequests.upgradeUrl = base + "/android/version.xml";
	}

	/** Starts the launcher activity of the manifest and follows the app until it is quiet. */
	public Activity launch(long quietMillis) throws Exception {
		// The launch intent comes from the merged manifest, so the test follows whatever activity
		// the app declares as its launcher.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launcher);
		return follow(quietMillis);
	}

	/** Runs the main looper and opens what the app starts until nothing new happens for quietMillis. */
	public Activity follow(long quietMillis) throws Exception {
		long quietSince = System.currentTimeMillis();
		// Each event resets quietSince, so a chain of screens can run far longer than quietMillis.
		// The loop ends only after a full quiet period.
		while (System.currentTimeMillis() - quietSince < quietMillis) {
			// Idling runs posted work, which may queue new activity or service starts for this
			// pass to pick up.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// Services are polled only when no activity is pending. Activity starts are handled
			// first, and a service queued with them waits for a later pass.
			Intent service = next == null ? shadowOf(app).getNextStartedService() : null;
			if (next != null) {
				open(next);
			} else if (service != null) {
				startService(service);
			} else if (removeFinished()) {
				if (!stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
					print(top());
				}
			} else {
				// Nothing was started or finished. A newly shown dialog still counts as news, so
				// the wait goes on.
				if (printDialogs()) {
					quietSince = System.currentTimeMillis();
				}
				// The sleep gives the app's background threads, such as downloads, time to make
				// progress between looper passes.
				Thread.sleep(50);
				// continue skips the reset at the bottom, so only real events restart the quiet
				// clock.
				continue;
			}
			quietSince = System.currentTimeMillis();
		}
		// Null when every activity has finished.
		return stack.isEmpty() ? null : top();
	}

	/** Taps the view of the given id on the top screen, as a person does, and follows the app. */
	public Activity tap(int id, long quietMillis) throws Exception {
		// The id has to exist on the top activity's window, because the result of findViewById is
		// used without a check.
		top().findViewById(id).performClick();
		return follow(quietMillis);
	}

	/** Taps the shown view whose text is the given one (in the dialog when one shows), and follows the app. */
	public Activity tapText(String text, long quietMillis) throws Exception {
		// A showing dialog takes precedence, since it covers the screen.
		Dialog dialog = dialog();
		View view = find((dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView(), text);
		// Walks up from the matched text to the first ancestor that can react, because the text is
		// often a child of a clickable row.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return follow(quietMillis);
			}
			// A row of an AdapterView has no listener of its own, so the list's item click is sent
			// with that row's position and id.
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return follow(quietMillis);
			}
		}
		throw new AssertionError("nothing to tap shows " + text);
	}

	private static View find(View view, String text) {
		// Hidden views and their whole subtrees are skipped, so only visible text can match.
		if (!view.isShown()) {
			return null;
		}
		// The text has to match in full after trimming. The first match in depth-first order wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * A new user opens a course: in the course picker, its profession and then the course, and in
	 * My courses the course, which downloads it from the stand-in and opens the main screen.
	 */
	public Activity openCourse(String profession, String course) throws Exception {
		// The packaged course list database is copied into files before the picker opens.
		File db = new File(app.getFilesDir(), "android_package.db");
		AssetCopier.copy(app, db.getName(), db.getPath());
		open(new Intent(app, ProfessionActivity.class));
		follow(300);
		tapText(profession, 500);
		tapText(course, 1000);
		return tapText(course, 3000);
	}

	public Activity top() {
		// stack.get fails on an empty stack, so this may only be called while an activity is
		// alive.
		return stack.get(stack.size() - 1).get();
	}

	/** Destroys the finished activities; true when the top one was among them. */
	private boolean removeFinished() {
		boolean topFinished = false;
		// Walking from the top down keeps the remaining indices valid while entries are removed.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				// The top is checked before its removal, because after remove(i) the last index
				// would point at another activity.
				topFinished |= i == stack.size() - 1;
				(i == stack.size() - 1 ? stack.get(i).pause() : stack.get(i)).stop().destroy();
				stack.remove(i);
			}
		}
		return topFinished;
	}

	/** The dialog shown last that is still showing, or null. */
	public Dialog dialog() {
		// Robolectric keeps the latest dialog even after it is dismissed, hence the isShowing
		// check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public void stop() {
		server.stop();
	}

	private void open(Intent intent) throws Exception {
		// An intent without a component is for another app. It is recorded rather than launched.
		if (intent.getComponent() == null) {
			external.add(intent);
			System.out.println("   to another app: " + intent);
			return;
		}
		if (!stack.isEmpty()) {
			// Covering the top activity pauses and stops it, as the platform does.
			stack.get(stack.size() - 1).pause().stop();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, which gives a laid-out screen
		// to print and tap.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		stack.add(controller);
		// Idling after setup lets work posted during creation finish before the screen is printed.
		shadowOf(Looper.getMainLooper()).idle();
		print(controller.get());
	}

	private void startService(Intent intent) throws Exception {
		Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
		// Only create and one start command with start id 1 run. The service is never bound or
		// destroyed here.
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	private void print(Activity activity) throws Exception {
		if (screens == null) {
			return;
		}
		List<String> texts = new ArrayList<>();
		texts(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
		save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
		// Dialogs opened while the screen came up are printed right after it.
		printDialogs();
	}

	private boolean printDialogs() throws Exception {
		boolean printed = false;
		// Toasts are consumed only when a screens folder is set. Tests that read ShadowToast pass
		// null screens, so their toasts stay.
		if (screens != null && ShadowToast.getLatestToast() != null) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only dialogs not seen before set printed, which follow treats as news.
			if (dialog.isShowing() && !seenDialogs.contains(dialog)) {
				seenDialogs.add(dialog);
				printed = true;
				if (screens != null) {
					List<String> texts = new ArrayList<>();
					texts(dialog.getWindow().getDecorView(), texts);
					System.out.println("   dialog: " + texts);
					save(dialog.getWindow().getDecorView(), "dialog");
				}
			}
		}
		return printed;
	}

	private static void texts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out, and the order is depth-first, following the view tree.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private void save(View view, String name) throws Exception {
		// A view that has not been laid out has no size and cannot be drawn into a bitmap.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		screens.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Names such as 03-MainActivity.png sort in the order the screens appeared.
		try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d-%s.png", ++shown, name)))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
