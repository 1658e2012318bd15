/*
 * Side menu with seven buttons, each opening a different activity through one shared click handler
 * that switches on the view ID. The inflated view and button wiring are kept across onCreateView
 * calls, but each call creates a new non-cancelable loading dialog. A DismissHandler bound to this
 * fragment closes that dialog whenever it gets a message.
 */
package com.ixmevio.ti100.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixmevio.ti100.ActiveActivity;
import com.ixmevio.ti100.ClearActivity;
import com.ixmevio.ti100.HistoryActivity;
import com.ixmevio.ti100.ProfessionActivity;
import com.ixmevio.ti100.R;
import com.ixmevio.ti100.ReloadActivity;
import com.ixmevio.ti100.SystemSettingActivity;
import com.ixmevio.ti100.TemplateActivity;

public final class LeftMenuFragment extends Fragment implements View.OnClickListener {

	/**
	 * Package-private button fields, looked up only when the root view is first inflated.
	 */
	Button historyButton, activeButton, clearButton, templateButton,
			addButton, reloadButton, settingButton;

	/**
	 * Package-private so DismissHandler can reach it. It is replaced on each onCreateView, so the
	 * handler dismisses the newest dialog.
	 */
	ProgressDialog loadingDialog;

	/**
	 * Created with the fragment itself, before any dialog exists. Messages must not reach it
	 * before onCreateView has run.
	 */
	final Handler handler = new DismissHandler(this);

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.menu_left, container, false);

			historyButton = (Button) rootView
					.findViewById(R.id.btn_menu_history);
			activeButton = (Button) rootView.findViewById(R.id.btn_menu_active);
			clearButton = (Button) rootView.findViewById(R.id.btn_menu_clear);
			templateButton = (Button) rootView
					.findViewById(R.id.btn_menu_template);
			addButton = (Button) rootView.findViewById(R.id.btn_menu_add);
			reloadButton = (Button) rootView.findViewById(R.id.btn_menu_reload);
			settingButton = (Button) rootView
					.findViewById(R.id.btn_menu_setting);

			historyButton.setOnClickListener(this);
			activeButton.setOnClickListener(this);
			clearButton.setOnClickListener(this);
			templateButton.setOnClickListener(this);
			addButton.setOnClickListener(this);
			settingButton.setOnClickListener(this);
			reloadButton.setOnClickListener(this);
		}

		loadingDialog = new ProgressDialog(this.getActivity());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
		// Neither the back key nor a touch outside closes the dialog, so only an explicit dismiss,
		// such as the handler's, ends it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("正在加载中...");
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each of the seven button IDs maps to one activity. A click from any other view does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_menu_active:
			startActivity(new Intent(this.getActivity(), ActiveActivity.class));
			break;
		case R.id.btn_menu_history:
			startActivity(new Intent(this.getActivity(), HistoryActivity.class));
			break;
		case R.id.btn_menu_clear:
			startActivity(new Intent(this.getActivity(), ClearActivity.class));
			break;
		case R.id.btn_menu_template:
			startActivity(new Intent(this.getActivity(), TemplateActivity.class));
			break;
		case R.id.btn_menu_reload:
			startActivity(new Intent(this.getActivity(), ReloadActivity.class));
			break;
		case R.id.btn_menu_add:
			startActivity(new Intent(this.getActivity(), ProfessionActivity.class));
			break;
		case R.id.btn_menu_setting:
			startActivity(new Intent(this.getActivity(),
					SystemSettingActivity.class));
			break;

		}
	}

}
