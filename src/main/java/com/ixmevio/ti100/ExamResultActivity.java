/*
 * Result screen for one paper. onCreate reads the PaperID extra into paperId, sets the title and
 * finds the seven result text views, then constructs ExamResultLoadTask with this activity and
 * starts it.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.TextView;

import com.ixmevio.ti100.base.BaseActivity;

/**
 * 考试结果
 */
public class ExamResultActivity extends BaseActivity {
    TextView scoreText;
    TextView timeText;
    TextView sumText;
    TextView numberText;
    TextView obtainScoreText;
    TextView spendTimeText;
    TextView writeNumberText;
    /**
     * Stays 0 when the intent carries no PaperID extra.
     */
    int paperId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examresult);
        this.paperId = this.getIntent().getIntExtra("PaperID", 0);

        initViews();
        this.titleView.setText("考试结果");

        scoreText = ((TextView) this.findViewById(R.id.tvScore));
        timeText = ((TextView) this.findViewById(R.id.tvTime));
        sumText = ((TextView) this.findViewById(R.id.tvSum));
        numberText = ((TextView) this.findViewById(R.id.tvNumber));
        obtainScoreText = ((TextView) this.findViewById(R.id.tvObtainScore));
        spendTimeText = ((TextView) this.findViewById(R.id.tvSpendtime));
        writeNumberText = ((TextView) this.findViewById(R.id.tvWritenumber));
        // Created last, once paperId and every view field have been assigned.
        new ExamResultLoadTask(this, (byte) 0).execute();
    }
}
