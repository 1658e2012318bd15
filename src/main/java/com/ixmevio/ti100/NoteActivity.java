/*
 * Note editor for one question item. onCreate reads the item id and wires the save button to
 * NoteSaveClickListener. When a note is stored for that id, it fills the edit box with the note's
 * content.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.model.Note;

public class NoteActivity extends BaseActivity {

    EditText contentEdit;
    int paperGroupItemId;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // PaperGroupItemID must be present; a missing extra fails when it is unboxed.
        this.paperGroupItemId = (Integer) this.getIntent().getSerializableExtra("PaperGroupItemID");

        initViews();

        this.titleView.setText("编写笔记");
        this.contentEdit = (EditText) this.findViewById(R.id.etContent);
        this.saveButton = (Button) this.findViewById(R.id.btnSave);
        this.saveButton.setOnClickListener(new NoteSaveClickListener(this));

        Note note = this.recordRepository.getNote(this.paperGroupItemId);
        if (note != null) {
            this.contentEdit.setText(note.getContent());
        }
    }
}
