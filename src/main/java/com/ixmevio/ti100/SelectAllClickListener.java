/*
 * For a registered course, inverts each region's checked state in CheckItemAdapter's shared map
 * and redraws the list; an unregistered course only gets the trial-limit toast.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

import com.ixmevio.ti100.pager.CheckItemAdapter;

final class SelectAllClickListener implements View.OnClickListener {
	
	final ExamRegionActivity activity;
	
	SelectAllClickListener(final ExamRegionActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if(this.activity.regionStore.isRegister()){
			for(int i = 0; i < this.activity.regionItems.size(); i++) {
				// Every index below regionItems.size() needs an entry in the map, since the value
				// is cast and unboxed.
				if((Boolean) CheckItemAdapter.getCheckStates().get(i)) {
					CheckItemAdapter.getCheckStates().put(i, false);
				}else {
					CheckItemAdapter.getCheckStates().put(i, true);
				}
			}
			this.activity.regionAdapter.notifyDataSetChanged();
		}else{
			Toast.makeText(this.activity.context, "试用版只能选择前3章", Toast.LENGTH_SHORT).show();
		}
	}

}
