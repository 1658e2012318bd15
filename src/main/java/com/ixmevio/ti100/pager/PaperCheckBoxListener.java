/*
 * Rebuilds a multiple-choice answer from all check boxes on a page each time one of them changes,
 * saves it to the record table for the page type, then restyles the box that changed. The answer
 * is the concatenated tags of every checked box in layout order, so the stored value reflects the
 * whole set, not just the box that fired. Saving follows the same Train and Exam rules as the
 * other answer listeners: paper and exam records are created if missing, and recall, mistake and
 * favorite records are only updated. The restyling step runs in every mode, always with an empty
 * correct answer.
 */
package com.ixmevio.ti100.pager;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.AnswerViewUtil;

import java.util.Date;

final class PaperCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies the repositories, context, date format and the live practice mode read at each
     * change.
     */
    final PaperPagerAdapter adapter;
    /**
     * The same container the adapter fills with this page's check boxes and the divider views
     * between them.
     */
    private final LinearLayout layout;
    /**
     * Fixed when the page was built, so a later setPageType does not move this page's saves to
     * another table.
     */
    private final FromActivity pageType;
    private final Question question;

    PaperCheckBoxListener(PaperPagerAdapter paperPagerAdapter, LinearLayout _layout, FromActivity _pageType, Question _q) {
        this.adapter = paperPagerAdapter;
        layout = _layout;
        pageType = _pageType;
        question = _q;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Starts empty, so a page with nothing checked saves an empty string.
        String ans = "";
        // Every child is visited in layout order; divider views fail the exact class-name test,
        // and so would any subclass of CheckBox.
        for (int j = 0; j < layout.getChildCount(); j++) {
            if (layout.getChildAt(j).getClass().getName().equals(CheckBox.class.getName())) {
                CheckBox checkBox = (CheckBox) layout.getChildAt(j);
                if (checkBox.isChecked()) {
                    String tag = (String) checkBox.getTag();
                    // Tags are the option values, joined with no separator: with tags A, B, C and
                    // D, and B and D checked, the answer is "BD".
                    ans = ans + tag;
                }
            }
        }
        // examMode is read now, not at build time; in ReadyOnly neither block runs and nothing is
        // saved.
        if (adapter.examMode == PracticeMode.Train) {
            if (pageType == FromActivity.PaperActivity) {
                // A missing paper record is inserted with course and paper ids; an existing one
                // gets the new answer and a fresh minute-precision stamp.
                PaperRecord rec = adapter.recordRepository.getPaperRecord(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    rec.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.updatePaperRecord(rec);
                } else {
                    // getPaperGroupItem must return a record, because its paper id is read without a
                    // check.
                    PaperGroupItem item = adapter.examRepository.getPaperGroupItem(question.getId());
                    PaperRecord rec2 = new PaperRecord();
                    rec2.setWrite(ans);
                    rec2.setCourseId(AppPrefs.getCourseId(adapter.context));
                    rec2.setPaperGroupItemId(question.getId());
                    rec2.setPaperId(item.getPaperId());
                    rec2.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.insertPaperRecord(rec2);
                }
            } else if (pageType == FromActivity.ExamActivity) {
                ExamAnswerRecord rec = adapter.recordRepository.getExamAnswer(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    rec.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.updateExamAnswer(rec);
                } else {
                    PaperGroupItem item = adapter.examRepository.getPaperGroupItem(question.getId());
                    ExamAnswerRecord rec2 = new ExamAnswerRecord();
                    rec2.setWrite(ans);
                    rec2.setCourseId(AppPrefs.getCourseId(adapter.context));
                    rec2.setPaperGroupItemId(question.getId());
                    rec2.setPaperId(item.getPaperId());
                    rec2.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    // New exam answers start with their flag cleared.
                    rec2.setFlag(false);
                    adapter.recordRepository.insertExamAnswer(rec2);
                }
            } else if (pageType == FromActivity.RecallActivity) {
                // Recall, mistake and favorite records are only updated when present, and they get
                // no write time.
                RecallRecord rec = adapter.recordRepository.getRecall(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateRecall(rec);
                }
            } else if (pageType == FromActivity.ErrorActivity) {
                ErrorRecord rec = adapter.recordRepository.getMistake(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateMistake(rec);
                }
            } else if (pageType == FromActivity.FavoriteActivity) {
                FavoriteRecord rec = adapter.recordRepository.getFavorite(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateFavorite(rec);
                }
            }
        }
        // A plain if rather than else-if; examMode holds one value, so at most one of the two
        // blocks runs.
        if (adapter.examMode == PracticeMode.Exam) {
            if (pageType == FromActivity.PaperActivity) {
                // Exam mode saves exactly as Train mode does above.
                PaperRecord rec = adapter.recordRepository.getPaperRecord(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    rec.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.updatePaperRecord(rec);
                } else {
                    PaperGroupItem item = adapter.examRepository.getPaperGroupItem(question.getId());
                    PaperRecord rec2 = new PaperRecord();
                    rec2.setWrite(ans);
                    rec2.setCourseId(AppPrefs.getCourseId(adapter.context));
                    rec2.setPaperGroupItemId(question.getId());
                    rec2.setPaperId(item.getPaperId());
                    rec2.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.insertPaperRecord(rec2);
                }
            } else if (pageType == FromActivity.ExamActivity) {
                ExamAnswerRecord rec = adapter.recordRepository.getExamAnswer(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    rec.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.updateExamAnswer(rec);
                } else {
                    PaperGroupItem item = adapter.examRepository.getPaperGroupItem(question.getId());
                    ExamAnswerRecord rec2 = new ExamAnswerRecord();
                    rec2.setWrite(ans);
                    rec2.setCourseId(AppPrefs.getCourseId(adapter.context));
                    rec2.setPaperGroupItemId(question.getId());
                    rec2.setPaperId(item.getPaperId());
                    rec2.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    rec2.setFlag(false);
                    adapter.recordRepository.insertExamAnswer(rec2);
                }
            } else if (pageType == FromActivity.RecallActivity) {
                RecallRecord rec = adapter.recordRepository.getRecall(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateRecall(rec);
                }
            } else if (pageType == FromActivity.ErrorActivity) {
                ErrorRecord rec = adapter.recordRepository.getMistake(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateMistake(rec);
                }
            } else if (pageType == FromActivity.FavoriteActivity) {
                FavoriteRecord rec = adapter.recordRepository.getFavorite(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    adapter.recordRepository.updateFavorite(rec);
                }
            }
        }
        // Only the box that fired is passed to the helper, with its own option value, an empty
        // correct answer and the full combined answer.
        AnswerViewUtil.showAnswer((CheckBox) buttonView, String.valueOf(buttonView.getTag()), "", ans);
    }
}
