/*
 * Opens the error-feedback screen for one page, passing the question id stored at that page's
 * position in the adapter's items under the extra "PaperGroupItemID".
 */
package com.ixmevio.ti100.pager;

import android.content.Intent;
import android.view.View;

import com.ixmevio.ti100.FeederrorActivity;

final class FeedErrorClickListener implements View.OnClickListener {
    final PaperPagerAdapter adapter;
    private final int position;

    FeedErrorClickListener(PaperPagerAdapter paperPagerAdapter, int _position) {
        this.adapter = paperPagerAdapter;
        position = _position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed when the page is built, but the id is read from items only when
        // the click arrives.
        int questionId = (Integer) adapter.items.get(position);
        Intent intent = new Intent(adapter.context, FeederrorActivity.class);
        intent.putExtra("PaperGroupItemID", questionId);
        adapter.context.startActivity(intent);
    }
}
