/*
 * Launches the program through AppHost with a screen directory, waits up to five seconds, and, if
 * the guide is on top, moves its pager to index 2, taps btnStart and lets three seconds run. The
 * host is stopped in finally even when launch or the tap throws.
 */
package com.ixmevio.ti100;

import android.support.v4.view.ViewPager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example, not run by the test command: starts the program in its host with the server
 * stand-in on loopback, prints each screen and saves it under target/screens. It does what a device
 * does, and taps the guide's start button as a person would.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost host = new AppHost(new File("target/screens"), "1.0");
		try {
			// The guide waits for a person: the one tap it needs is its start button's.
			if (host.launch(5000) instanceof GuideActivity) {
				((ViewPager) host.top().findViewById(R.id.viewPaper)).setCurrentItem(2);
				host.tap(R.id.btnStart, 3000);
			}
		} finally {
			host.stop();
		}
	}
}
