/*
 * Handles taps on the exam region list: for a registered course it toggles the row's check box and
 * records the new state under the row position in CheckItemAdapter's shared check-state map;
 * otherwise it only shows a trial-limit toast.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixmevio.ti100.pager.CheckItemAdapter;

final class ExamRegionItemClickListener implements AdapterView.OnItemClickListener {
	
	final ExamRegionActivity activity;
	
	ExamRegionItemClickListener(final ExamRegionActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if(this.activity.regionStore.isRegister()){
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_cb);
			//CheckBox点击事件
			checkBox.toggle();
			//将CheckBox的选中状况记录下来
			CheckItemAdapter.getCheckStates().put(position, checkBox.isChecked());
		}else{
			Toast.makeText(this.activity.context, "试用版只能选择前3章", Toast.LENGTH_SHORT).show();
		}
	}
}
