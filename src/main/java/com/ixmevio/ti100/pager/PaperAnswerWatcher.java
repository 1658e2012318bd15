/*
 * Saves the text typed into a free-answer box after every edit, into the record table chosen by
 * the page type the box was built with. The adapter creates one watcher per box and supplies its
 * repositories, date format and context. The practice mode is read from the adapter at each edit
 * rather than fixed when the box is built. For paper and exam pages, a missing record is created
 * on the first edit and updated afterwards, while recall, mistake and favorite pages only update a
 * record that already exists. When the mode is neither Train nor Exam, such as ReadyOnly, the edit
 * is not saved.
 */
package com.ixmevio.ti100.pager;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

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

import java.util.Date;

final class PaperAnswerWatcher implements TextWatcher {
    /**
     * Shared with the adapter's other listeners; its fields supply the repositories, the date
     * format, the context and the live practice mode.
     */
    final PaperPagerAdapter adapter;
    private final EditText editText;
    /**
     * Fixed when the page was built, so a later setPageType on the adapter leaves this box writing
     * to the same table.
     */
    private final FromActivity pageType;
    /**
     * Its id is the key for every record lookup and for the new records this watcher inserts.
     */
    private final Question question;

    PaperAnswerWatcher(PaperPagerAdapter paperPagerAdapter, EditText _editText, FromActivity _pageType, Question _question) {
        this.adapter = paperPagerAdapter;
        editText = _editText;
        pageType = _pageType;
        question = _question;
    }

    /**
     * Nothing is saved here or in onTextChanged; saving waits for afterTextChanged, when the edit
     * is already in the box.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole box is read, not the changed span, so each save replaces the stored answer
        // with the full text; emptying the box stores an empty string.
        String ans = editText.getText().toString();
        // The Train and Exam branches do the same work; the mode only decides whether anything is
        // saved at all.
        if (adapter.examMode == PracticeMode.Train) {
            if (pageType == FromActivity.PaperActivity) {
                // A null record means this question has no paper answer yet, so the else branch
                // inserts one.
                PaperRecord rec = adapter.recordRepository.getPaperRecord(question.getId());
                if (rec != null) {
                    rec.setWrite(ans);
                    // The adapter's format keeps minutes only, so edits made within one minute
                    // store the same stamp.
                    rec.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.updatePaperRecord(rec);
                } else {
                    // getPaperGroupItem must return a record, because its paper id is read without a
                    // check.
                    PaperGroupItem item = adapter.examRepository.getPaperGroupItem(question.getId());
                    // The new record takes its course id from app preferences and its paper id
                    // from the question's group item.
                    PaperRecord rec2 = new PaperRecord();
                    rec2.setWrite(ans);
                    rec2.setCourseId(AppPrefs.getCourseId(adapter.context));
                    rec2.setPaperGroupItemId(question.getId());
                    rec2.setPaperId(item.getPaperId());
                    rec2.setWriteDatetime(adapter.dateFormat.format(new Date()));
                    adapter.recordRepository.insertPaperRecord(rec2);
                }
            } else if (pageType == FromActivity.ExamActivity) {
                // Exam pages keep answers in their own table, looked up by the same question id.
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
                    // New exam answers start with their flag cleared; updates here never change
                    // it.
                    rec2.setFlag(false);
                    adapter.recordRepository.insertExamAnswer(rec2);
                }
            } else if (pageType == FromActivity.RecallActivity) {
                // Recall, mistake and favorite records are never created here and get no write
                // time; with no record, the typed text is not saved.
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
        } else if (adapter.examMode == PracticeMode.Exam) {
            // Exam mode saves exactly as Train mode does above.
            if (pageType == FromActivity.PaperActivity) {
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
    }
}
