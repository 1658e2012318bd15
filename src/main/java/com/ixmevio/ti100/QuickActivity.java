/*
 * Quick-study screen for one paper. onCreate reads the paper id, binds QuickAnswerAdapter to
 * items, loads the current course record and starts QuickLoadTask. pickQuestionIds picks the first
 * items of each pattern type, up to a fixed quota per type.
 */
package com.ixmevio.ti100;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixmevio.ti100.base.BaseActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.pager.QuickAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuickActivity extends BaseActivity {
    ArrayAdapter adapter;
    ListView listView;
    int paperId;
    CourseRecord repository;
    QuickLoadTask loadTask;

    // 按题型挑选题目：类型1、2、3各取5道，类型4、6、7各取2道
    static List pickQuestionIds(QuickActivity activity) {
        // Same quotas and order as PaperActivity.pickQuestionIds: first ids per type in
        // listPaperGroupItems order, at most 21 (3×5 + 3×2); type 5 and unlisted types are skipped.
        // Example: 8 type-2 and 3 type-7 questions give 5 + 2 = 7 ids.
        List ids = new ArrayList();
        int type7Count = 0;
        int type6Count = 0;
        int type4Count = 0;
        int type3Count = 0;
        int type2Count = 0;
        int type1Count = 0;
        // The raw list is cast to List<PaperGroupItem> without a check, so an element of another
        // type fails with ClassCastException inside the loop.
        List<PaperGroupItem> questions = (List) activity.examRepository.listPaperGroupItems(activity.paperId);
        for (PaperGroupItem question : questions) {
            // Each case adds an id only while its counter is below the quota. A later item of a
            // type whose quota is full is dropped, and the result keeps the order in which items
            // were met across types.
            switch (question.getPatternType()) {
                case 1:
                    if (type1Count < 5) {
                        // Ids are boxed into the raw list as Integer objects.
                        ids.add(Integer.valueOf(question.getId()));
                        type1Count++;
                    }
                    break;
                case 2:
                    if (type2Count < 5) {
                        ids.add(Integer.valueOf(question.getId()));
                        type2Count++;
                    }
                    break;
                case 3:
                    if (type3Count < 5) {
                        ids.add(Integer.valueOf(question.getId()));
                        type3Count++;
                    }
                    break;
                case 4:
                    if (type4Count < 2) {
                        ids.add(Integer.valueOf(question.getId()));
                        type4Count++;
                    }
                    break;
                case 6:
                    if (type6Count < 2) {
                        ids.add(Integer.valueOf(question.getId()));
                        type6Count++;
                    }
                    break;
                case 7:
                    if (type7Count < 2) {
                        ids.add(Integer.valueOf(question.getId()));
                        type7Count++;
                    }
                    break;
                default:
                    break;
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick);
        // PaperID must be present; unboxing a missing Serializable extra throws
        // NullPointerException.
        this.paperId = (Integer) this.getIntent().getSerializableExtra("PaperID");

        // pickQuestionIds reads questions through examRepository and paperId, so both are set before
        // the load task starts.
        initViews();

        this.titleView.setText("快速学习");

        this.listView = (ListView) this.findViewById(R.id.lvContent);
        // The adapter wraps the items field, which is set at declaration before onCreate runs.
        this.adapter = new QuickAnswerAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);

        // Course record for the stored course id, assigned before the task starts.
        this.repository = this.recordRepository.getCourseRecord(AppPrefs.getCourseId(this.context));
        this.loadTask = new QuickLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }

    /**
     * Initialized with the other field declarations, before onCreate, so the adapter never
     * receives null.
     */
    List items = new ArrayList();
}
