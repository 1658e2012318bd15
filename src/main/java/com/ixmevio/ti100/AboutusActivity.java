/*
 * Static about screen: after initViews sets up the shared title bar it writes the page title, then
 * fills three text views with the app name plus the version name read through AppInfo, a website
 * line and a contact line.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.network.AppInfo;

public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		initViews();
		titleView.setText("关于我们");

		TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
		TextView tvWebsite = (TextView) findViewById(R.id.tvWebsite);
		TextView tvQQ = (TextView) findViewById(R.id.tvQQ);

		tvVersion.setText("题百分" + AppInfo.getVersionName(this));
		tvWebsite.setText("http://www.quizbank.example");
		tvQQ.setText("技术QQ：10001");
	}
}
