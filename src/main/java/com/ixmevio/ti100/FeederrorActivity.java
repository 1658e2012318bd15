/*
 * Screen for reporting an error in one question item. onCreate reads the item id and finds the
 * content box and save button, then routes save clicks to FeedbackErrorSubmitClickListener and
 * loads the record for the stored course id.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;

public class FeederrorActivity extends BaseActivity {

    EditText contentEdit;
    int paperGroupItemId;
    Button saveButton;
    CourseRecord repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feederror);
        // PaperGroupItemID must be present; unboxing a missing Serializable extra throws
        // NullPointerException.
        this.paperGroupItemId = (Integer) this.getIntent().getSerializableExtra("PaperGroupItemID");

        initViews();

        this.titleView.setText("错题反馈");
        this.contentEdit = (EditText) this.findViewById(R.id.etContent);
        this.saveButton = (Button) this.findViewById(R.id.btnSave);
        this.saveButton.setOnClickListener(new FeedbackErrorSubmitClickListener(this));

        this.repository = this.recordRepository.getCourseRecord(AppPrefs.getCourseId(this.context));
    }
}
