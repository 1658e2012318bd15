/*
 * Shows the splash screen. onCreate hides the title bar, goes full screen, shows the app version,
 * fades the layout in, and then starts DatabaseInitThread and a thread running
 * VersionCheckRunnable. The handler field holds a WelcomeHandler bound to this activity. The
 * static helpers parse a version XML stream, build the upgrade dialog whose button is handled by
 * UpgradeClickListener, and move on to GuideActivity. installApk hands a downloaded file to the
 * system for installation.
 */
package com.ixmevio.ti100;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.VersionInfo;
import com.ixmevio.ti100.network.AppInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WelcomeActivity extends Activity {

	long startMillis = System.currentTimeMillis();
	
	/**
	 * When the version check ended; it keeps the splash shown for at least two seconds after
	 * startMillis, which is reset in onCreate.
	 */
	long checkedMillis = System.currentTimeMillis();
	
	RelativeLayout rootLayout;
	
	ProgressDialog progressDialog;
	
	Context context;
	
	Handler handler = new WelcomeHandler(this);
	
	/**
	 * showUpgradeDialog reads the description from this field, so it must be set before that call.
	 */
	VersionInfo versionInfo;
	
	public static VersionInfo parseVersionInfo(InputStream stream) throws IOException, XmlPullParserException {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(stream, "UTF-8");
		
		VersionInfo versionInfo = new VersionInfo();
		// The loop walks pull events until the end of the document and reads only start tags named
		// version, description and apkurl, taking their text content. Other tags are ignored, a
		// repeated tag overwrites the earlier value, and a missing tag leaves its field unset.
		for (int event = xmlPullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xmlPullParser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("version".equals(xmlPullParser.getName())) {
					versionInfo.setVersion(xmlPullParser.nextText());
				} else if ("description".equals(xmlPullParser.getName())) {
					versionInfo.setDescription(xmlPullParser.nextText());
				} else if ("apkurl".equals(xmlPullParser.getName())) {
					versionInfo.setApkUrl(xmlPullParser.nextText());
				}
			}
		}
		
		return versionInfo;
	}
	
	public static String getFileName(String pathAndName) {
		// When there is no slash, lastIndexOf returns -1, so start + 1 is 0 and the whole string
		// comes back. For example, "a/b/c.apk" gives "c.apk".
		int start = pathAndName.lastIndexOf("/");
		int end = pathAndName.length();
		return pathAndName.substring(start + 1, end);
	}
	
	static void showUpgradeDialog(WelcomeActivity activity) {
		// The progress dialog is prepared here but not shown. Making it non-cancelable means
		// neither the back key nor an outside tap closes it.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage("正在下载中...");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("升级提示");
		// The dialog cannot be cancelled and has only the upgrade button, so that button is the
		// only way to close it.
		builder.setCancelable(false);
		builder.setMessage(activity.versionInfo.getDescription());
		builder.setPositiveButton("升级", new UpgradeClickListener(activity));
		builder.create().show();
	}
	
	static void enterCourseList(WelcomeActivity activity) {
		// The course id is reset to -1 before the guide, and then the course list, opens. finish()
		// keeps the splash screen off the back stack.
		AppPrefs.setCourseId(activity, -1);
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}
	
	/**
	 * Views the file with the APK MIME type so the system package installer opens it.
	 */
	protected final void installApk(File apkFile) {
		Intent intent = new Intent();
		
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_welcome);
		
		// startMillis is reset here so that the splash timing counts from onCreate, not from
		// construction.
		startMillis = System.currentTimeMillis();
		context = this;
		
		rootLayout = (RelativeLayout)findViewById(R.id.rlMain);
		
		TextView versionView = (TextView)findViewById(R.id.tvVersion);
		versionView.setText("v" + AppInfo.getVersionName(context));
		//转换渐变
		AlphaAnimation startAnimation = new AlphaAnimation(0.3f, 1.0f);
		startAnimation.setDuration(1000);
		rootLayout.startAnimation(startAnimation);
		
		new DatabaseInitThread(this).start();
		
		Thread thread = new Thread(new VersionCheckRunnable(this, (byte) 0));
		thread.start();
	}

}
