/*
 * Full-screen image viewer without a title bar. It decodes the file whose path arrives in the
 * fileName extra and shows it in a DragImageView that is handed this activity. It also records the
 * display's width and height in pixels and registers a global layout listener and a close-button
 * listener, both of which receive the activity.
 */
package com.ixmevio.ti100;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixmevio.ti100.view.DragImageView;

public class DragImageActivity extends Activity {
	int screenWidth;
	int screenHeight;
	DragImageView dragImageView;
	private Button closeButton;
	private String fileName;
	int dragOffset;
	private ViewTreeObserver layoutObserver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dragimage);
        fileName = getIntent().getStringExtra("fileName");
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        
        dragImageView = (DragImageView) findViewById(R.id.divImage);
        closeButton = (Button) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new FinishClickListener(this));
        
        // decodeFile returns null for a missing or undecodable path, and that null is passed to
        // the view unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        dragImageView.setImageBitmap(bitmap);
        dragImageView.setHostActivity(this);
        layoutObserver = dragImageView.getViewTreeObserver();
        layoutObserver.addOnGlobalLayoutListener(new StatusBarOffsetListener(this));
	}

}
