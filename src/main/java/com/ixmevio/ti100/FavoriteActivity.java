/*
 * Favorites screen built on the shared question activity. onCreate reads the paper id and sets the
 * source to the favorites screen and the mode to Train, all before initViews. It then attaches the
 * page and answer listeners and starts FavoriteLoadTask. onActivityResult can move the question
 * pager to a position returned by request 1.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.Bundle;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;

public class FavoriteActivity extends BaseQuestionActivity {
    private FavoriteLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        // The extra is cast to Integer and unboxed, so PaperID must be present; a missing one
        // throws NullPointerException.
        this.paperId = (Integer) this.getIntent().getSerializableExtra("PaperID");
        fromActivity = FromActivity.FavoriteActivity;
        mode = PracticeMode.Train;

        initViews();
        this.titleView.setText("我的收藏");

        this.questionFragment.setPageListener(new FavoritePageListener(this));
        // On this screen the answer button reveals the answer of the current question.
        this.answerButton.setOnClickListener(new FavoriteAnswerClickListener(this));

        // The task reference is kept in loadTask, and one task is started per creation.
        this.loadTask = new FavoriteLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 coming back with RESULT_FIRST_USER moves the page; a missing position
        // (-1) is ignored.
        if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
            int index = data.getIntExtra("position", -1);
            if (index >= 0) {
                this.currentIndex = index;
                this.questionFragment.selectPage(this.currentIndex);
            }
        }
    }
}
