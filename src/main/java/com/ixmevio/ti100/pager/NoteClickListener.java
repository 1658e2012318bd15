/*
 * Opens the note screen for the question id held at one page position, then asks the adapter to
 * rebuild its pages.
 */
package com.ixmevio.ti100.pager;

import android.content.Intent;
import android.view.View;

import com.ixmevio.ti100.NoteActivity;

final class NoteClickListener implements View.OnClickListener {
    final PaperPagerAdapter adapter;
    private final int position;

    NoteClickListener(PaperPagerAdapter _adapter, int _position) {
        this.adapter = _adapter;
        position = _position;
    }

    @Override
    public final void onClick(View v) {
        int questionId = (Integer) adapter.items.get(position);
        Intent intent = new Intent(adapter.context, NoteActivity.class);
        intent.putExtra("PaperGroupItemID", questionId);
        adapter.context.startActivity(intent);
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // it holds, reloading each note from the record repository.
        adapter.notifyDataSetChanged();
    }
}
