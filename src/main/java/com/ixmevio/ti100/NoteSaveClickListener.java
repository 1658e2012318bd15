/*
 * Saves the note text for NoteActivity's current question and closes the screen. An existing note
 * has its content replaced and is updated; otherwise a new note gets the text, course id, question
 * id, formatted creation date and the question's paper id and is inserted. Either way a toast
 * confirms and the activity finishes.
 */
package com.ixmevio.ti100;

import android.view.View;
import android.widget.Toast;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.Note;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.util.Date;

final class NoteSaveClickListener implements View.OnClickListener {
	
	final NoteActivity activity;
	
	NoteSaveClickListener(final NoteActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Note note = this.activity.recordRepository.getNote(this.activity.paperGroupItemId);
		if (note != null) {
			note.setContent(this.activity.contentEdit.getText().toString());
			this.activity.recordRepository.updateNote(note);
		} else {
			// The paper id comes from the question record, so a new note can only be built when
			// that record exists.
			final PaperGroupItem question = this.activity.examRepository
					.getPaperGroupItem(this.activity.paperGroupItemId);
			final Note newNote = new Note();
			newNote.setContent(this.activity.contentEdit.getText().toString());
			newNote.setCourseId(AppPrefs.getCourseId(this.activity.context));
			newNote.setPaperGroupItemId(this.activity.paperGroupItemId);
			newNote.setCreatedate(this.activity.dateFormat.format(new Date()));
			newNote.setPaperId(question.getPaperId());
			this.activity.recordRepository.insertNote(newNote);
		}
		Toast.makeText(this.activity.context, "保存完成", Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}

}
