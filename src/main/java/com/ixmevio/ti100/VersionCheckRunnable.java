/*
 * Runs off the UI thread for the welcome screen. It optionally fetches version info from the
 * upgrade URL, enforces a minimum display time, then hands the outcome to the activity's handler.
 * The message code is 12 only when upgrades are enabled, the request returns HTTP 200, and parsing
 * yields a non-null versionInfo. Every other path, including any caught exception, sends 13.
 */
package com.ixmevio.ti100;

import android.os.Message;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.network.ServerRequests;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

final class VersionCheckRunnable implements Runnable {
    final WelcomeActivity activity;

    private VersionCheckRunnable(WelcomeActivity activity) {
	this.activity = activity;
    }

    VersionCheckRunnable(WelcomeActivity activity, byte unused) {
	this(activity);
    }

    @Override
    public final void run() {
	Message msg = Message.obtain();
	msg.what = 13;
	if (AppPrefs.isUpgradeEnabled(activity.context)) {
	    HttpURLConnection conn = null;
	    try {
		URL url = new URL(ServerRequests.upgradeUrl);
		conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(10000);
		// Only an HTTP 200 body is parsed; any other status leaves the default message code.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		    InputStream is = conn.getInputStream();
		    activity.versionInfo = WelcomeActivity.parseVersionInfo(is);
		    is.close();
		    if (activity.versionInfo != null) {
			msg.what = 12;
		    }
		}
	    } catch (MalformedURLException e) {
		e.printStackTrace();
	    } catch (ProtocolException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    } catch (XmlPullParserException e) {
		e.printStackTrace();
	    } finally {
		if (conn != null) {
		    conn.disconnect();
		}
	    }
	}
	// checkedMillis is saved on the activity, and the wait is measured from its startMillis.
	// Example: a check finishing 700 ms after start sleeps 1300 ms, while one taking 2500 ms sends
	// at once.
	activity.checkedMillis = System.currentTimeMillis();
	long duration = activity.checkedMillis - activity.startMillis;
	// keep the welcome screen visible for at least two seconds
	if (duration < 2000) {
	    try {
		Thread.sleep(2000 - duration);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}
	// The message is sent after the delay, so the handler gets it no earlier than two seconds
	// after startMillis unless the sleep is interrupted.
	activity.handler.sendMessage(msg);
    }
}
