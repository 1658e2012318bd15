package com.ixmevio.ti100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixmevio.ti100.network.ServerRequests;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash: the package database, the version check, the self-upgrade and the guide. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void splashPutsTheDatabaseInPlaceAndGoesThroughTheGuideToTheCoursePicker() throws Exception {
		host = new AppHost(null, "1.0");
		assertTrue(host.launch(3000) instanceof GuideActivity);
		File db = new File(host.app.getFilesDir(), "android_package.db");
		assertTrue(db.length() > 0);

		((ViewPager) host.top().findViewById(R.id.viewPaper)).setCurrentItem(2);
		assertTrue(host.tap(R.id.btnStart, 3000) instanceof ProfessionActivity);
	}

	@Test
	public void newerVersionOffersTheUpgradeAndHandsTheApkToTheInstaller() throws Exception {
		host = new AppHost(null, "9.9");
		host.launch(3000);
		AlertDialog dialog = (AlertDialog) host.dialog();
		assertEquals("升级", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("9.9"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.follow(3000);
		Intent install = host.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(ServerRequests.getDownloadPath()), apk.getParentFile());
		assertEquals(new File("target/resources.ap_").length(), apk.length());
	}

	@Test
	public void aVersionWithTwoDotsIsComparedPartByPart() throws Exception {
		host = new AppHost(null, "1.0.1");
		host.launch(3000);
		assertEquals("升级", ((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
