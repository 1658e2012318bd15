/*
 * Practice screen for one paper. onCreate marks today's visit in the history records, restores the
 * saved question position into currentIndex and starts PaperLoadTask. onDestroy goes through the
 * paper's stored answers and records each wrong one as a mistake. pickQuestionIds is a static
 * helper that builds a per-type capped id list from the paper's items. A result from request 1 can
 * move the pager to a returned position.
 */
package com.ixmevio.ti100;

import android.content.Intent;
import android.os.Bundle;

import com.ixmevio.ti100.base.BaseQuestionActivity;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.HistoryItem;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.PaperGroupItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperActivity extends BaseQuestionActivity {
    private PaperLoadTask loadTask;
    /**
     * Record of the current course, fetched in onCreate from the stored course id.
     */
    CourseRecord repository;

    // 按题型挑选题目：类型1、2、3各取5道，类型4、6、7各取2道
    static List pickQuestionIds(PaperActivity activity) {
        // Takes the first ids in listPaperGroupItems order up to each quota, at most 21 in all (3×5 +
        // 3×2); type 5 and unlisted types are skipped. Example: 8 type-1 and 1 type-4 questions
        // give 5 + 1 = 6 ids. QuickActivity.pickQuestionIds applies the same quotas.
        List ids = new ArrayList();
        int type7Count = 0;
        int type6Count = 0;
        int type4Count = 0;
        int type3Count = 0;
        int type2Count = 0;
        int type1Count = 0;
        // Reads the items of activity.paperId through activity.examRepository, so both must be set
        // before the call.
        List<PaperGroupItem> questions = (List) activity.examRepository.listPaperGroupItems(activity.paperId);
        for (PaperGroupItem question : questions) {
            // Each case adds an id only while its counter is below the quota. An item of a type
            // whose quota is already full is dropped, not kept for later.
            switch (question.getPatternType()) {
                case 1:
                    if (type1Count < 5) {
                        // Ids are boxed with Integer.valueOf into the raw list, which callers
                        // receive as Integer objects.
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
        setContentView(R.layout.activity_paper);
        // PaperID must be present; unboxing a missing Serializable extra throws
        // NullPointerException.
        this.paperId = (Integer) this.getIntent().getSerializableExtra("PaperID");
        fromActivity = FromActivity.PaperActivity;
        mode = PracticeMode.Train;

        initViews();
        this.titleView.setText("题库练习");

        this.questionFragment.setPageListener(new PaperPageListener(this));
        this.answerButton.setOnClickListener(new PaperAnswerClickListener(this));

        // day (yyyy-MM-dd) keys the history lookup, while time (HH:mm) is only stored. Both
        // formats use the device's default locale and time zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String day = dayFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String time = timeFormat.format(new Date());


        int courseId = AppPrefs.getCourseId(this);
        // If a row already exists for this course, paper and day, only its time is updated.
        // Otherwise a new row gets its id from nextHistoryId and is inserted.
        HistoryItem history = this.recordRepository.findHistory(courseId, this.paperId, day);
        if (history == null) {
            int count = this.recordRepository.nextHistoryId();
            HistoryItem stat = new HistoryItem();
            stat.setId(count);
            stat.setCourseId(courseId);
            stat.setPaperId(this.paperId);
            stat.setDate(day);
            stat.setTime(time);
            this.recordRepository.insertHistory(stat);
        } else {
            history.setTime(time);
            this.recordRepository.updateHistory(history);
        }

        // 获取历史进度
        this.currentIndex = this.recordRepository.getExamPosition(this.paperId);
        this.repository = this.recordRepository.getCourseRecord(courseId);
        // Started after currentIndex and repository have been assigned.
        this.loadTask = new PaperLoadTask(this, (byte) 0);
        this.loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        // The mistake scan runs on the main thread after super.onDestroy returns.
        super.onDestroy();
        // Records are listed by the paperId that onCreate set. Each record carries its own paper
        // id, which is compared with the stored mistake below.
        List<PaperRecord> paperRecords = this.recordRepository.listPaperRecordsByPaper(this.paperId);
        for (PaperRecord paperRecord : paperRecords) {
            // Null entries are skipped rather than failing the scan.
            if (paperRecord == null) {
                continue;
            }
            int id = paperRecord.getPaperGroupItemId();
            Question question = this.examRepository.loadQuestion(id, false);
            // A question that fails to load is skipped, and so is one whose answer equals the
            // written answer; only a mismatch counts as a mistake. getAnswer must not return null,
            // because equals is called on it.
            if (question == null || question.getAnswer().equals(paperRecord.getWrite())) {
                continue;
            }

            // Any existing mistake is found by question item id alone, not by paper.
            ErrorRecord errorRecord = this.recordRepository.getMistake(id);
            if (errorRecord != null) {
                // The wrong count rises only when the stored paper differs from this record's
                // paper, so an unchanged paper is not counted twice.
                if (errorRecord.getPaperId() != paperRecord.getPaperId()) {
                    errorRecord.setTimes(errorRecord.getTimes() + 1);
                    this.recordRepository.updateMistake(errorRecord);
                }
            } else {
                // A first mistake starts at a count of 1 with an empty answer, dated through the
                // shared dateFormat.
                errorRecord = new ErrorRecord();
                errorRecord.setCourseId(AppPrefs.getCourseId(this.getApplicationContext()));
                errorRecord.setCreatedate(this.dateFormat.format(new Date()));
                errorRecord.setPaperGroupItemId(id);
                errorRecord.setTimes(1);
                errorRecord.setPaperId(paperRecord.getPaperId());
                errorRecord.setWrite("");
                this.recordRepository.insertMistake(errorRecord);
            }
        }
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
