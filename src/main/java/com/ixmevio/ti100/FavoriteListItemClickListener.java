/*
 * Opens FavoriteActivity for the tapped row of the favorite list, passing that row's paper id
 * under the "PaperID" extra. The position indexes the activity's items list, which
 * FavoriteListLoadTask fills, so a row maps to the paper at the same index.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevio.ti100.model.PaperListItem;

final class FavoriteListItemClickListener implements AdapterView.OnItemClickListener {
	
	final FavoriteListActivity activity;
	
	FavoriteListItemClickListener(final FavoriteListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent(this.activity, FavoriteActivity.class);
		intent.putExtra("PaperID", ((PaperListItem) this.activity.items.get(position)).getPaperId());
		this.activity.startActivity(intent);
	}

}
