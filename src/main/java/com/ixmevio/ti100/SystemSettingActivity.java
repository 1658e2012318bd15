/*
 * Shows the settings screen, backed by the "ti100" shared preferences. onCreate sets the upgrade
 * and night toggles and the font-size segment from stored values. onClick writes the toggle states
 * back or opens the feedback, help, about and share screens. Font-size changes go through
 * FontSizeChangeListener rather than onClick.
 */
package com.ixmevio.ti100;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.view.SegmentButton;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

	private ToggleButton upgradeToggle;
	
	private ToggleButton nightToggle;
	
	private SegmentButton fontSizeButton;
	
	private TextView feedbackView;
	
	private TextView aboutView;
	
	private TextView helpView;
	
	private TextView shareView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting);
		initViews();
		titleView.setText("系统设置");
		
		upgradeToggle = (ToggleButton)findViewById(R.id.tbUpgrade);
		nightToggle = (ToggleButton)findViewById(R.id.tbNingt);
		fontSizeButton = (SegmentButton)findViewById(R.id.sbFontsize);
		feedbackView = (TextView)findViewById(R.id.tvFeedback);
		aboutView = (TextView)findViewById(R.id.tvAboutus);
		helpView = (TextView)findViewById(R.id.tvFunction);
		shareView = (TextView)findViewById(R.id.tvShare);
		
		upgradeToggle.setOnClickListener(this);
		nightToggle.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		
		fontSizeButton.setOnSegmentChangeListener(new FontSizeChangeListener(this));
		
		// The state is read through AppPrefs.isUpgradeEnabled, while onClick writes the "UPGRADE"
		// key in "ti100" directly.
		upgradeToggle.setChecked(AppPrefs.isUpgradeEnabled(context));
		
		// The key "ningt" read here, defaulting to false, must stay identical to the key onClick
		// writes.
		nightToggle.setChecked(context.getSharedPreferences("ti100", Context.MODE_PRIVATE).getBoolean("ningt", false));
		
		// Only exact sizes 12, 16, 20 and 30 map to segments 0 to 3. Any other stored size leaves
		// the segment as the layout set it.
		float fontSize = AppPrefs.getTextSize(context);
		if (fontSize == 12.0f) {
			fontSizeButton.setSelectedIndex(0);
		} else if (fontSize == 16.0f) {
			fontSizeButton.setSelectedIndex(1);
		} else if (fontSize == 20.0f) {
			fontSizeButton.setSelectedIndex(2);
		} else if (fontSize == 30.0f) {
			fontSizeButton.setSelectedIndex(3);
		}
	}

	@Override
	public void onClick(View v) {
		
		// A ToggleButton flips its state before the click listener runs, so isChecked already
		// gives the new value to store.
		switch (v.getId()) {
		case R.id.tbUpgrade:
			boolean upgradeChecked = upgradeToggle.isChecked();
			SharedPreferences.Editor upgradeEditor = context.getSharedPreferences("ti100", Context.MODE_PRIVATE).edit();
			upgradeEditor.putBoolean("UPGRADE", upgradeChecked);
			// commit() writes the preference synchronously, before onClick returns.
			upgradeEditor.commit();
			break;
		case R.id.tbNingt:
			boolean checked = nightToggle.isChecked();
			SharedPreferences.Editor editor = context.getSharedPreferences("ti100", Context.MODE_PRIVATE).edit();
			editor.putBoolean("ningt", checked);
			editor.commit();
			break;
		case R.id.tvFeedback:
			startActivity(new Intent(context, FeedbackActivity.class));
			break;
		case R.id.tvFunction:
			startActivity(new Intent(context, HelpActivity.class));
			break;
		case R.id.tvAboutus:
			startActivity(new Intent(context, AboutusActivity.class));
			break;
		case R.id.tvShare:
			// Sends the share text as plain text through a system chooser titled "分享".
			startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, "题百分 http://www.quizbank.example"), "分享"));
			break;
		default:
			break;
		}
	}
	
}
