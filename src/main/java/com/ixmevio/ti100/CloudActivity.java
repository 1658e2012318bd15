package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.Button;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;

/**
 * Cloud sync screen with upload and download buttons. Both listeners receive this activity and can
 * reach cloudRecord.
 */
public class CloudActivity extends BaseActivity {
	CourseRecord cloudRecord;
	Button upButton;//btnUp
	Button downButton;//btnDown
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        initViews();
        titleView.setText("云同步");
        upButton = (Button) findViewById(R.id.btnUp);
        downButton = (Button) findViewById(R.id.btnDown);
        upButton.setOnClickListener(new CloudUploadClickListener(this));
        downButton.setOnClickListener(new CloudDownloadClickListener(this));
        
        // This is the current course's config. getCourseRecord can return null, as ActiveActivity's
        // check shows; both listeners then show the not-registered message.
        cloudRecord = recordRepository.getCourseRecord(AppPrefs.getCourseId(context));
    }
}
