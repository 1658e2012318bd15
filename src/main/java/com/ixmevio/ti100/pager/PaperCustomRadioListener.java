/*
 * Saves the option picked in a single-choice group of custom-styled buttons and updates how the
 * group shows it. The answer is the tag of the checked button, which the adapter set to the
 * option's value. In Train mode, the record is written first, then the page's answer panel is
 * shown and the group is drawn against the question's correct answer. In Exam mode, the record is
 * written and the group is drawn with an empty correct answer, leaving the panel alone. Paper and
 * exam records are created on the first pick, while recall, mistake and favorite records are only
 * updated when they exist; other modes such as ReadyOnly save nothing.
 */
package com.ixmevio.ti100.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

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

final class PaperCustomRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Supplies the repositories, context, date format and the live practice mode.
     */
    final PaperPagerAdapter adapter;
    /**
     * Fixed when the page was built, so a later setPageType does not move this group's saves to
     * another table.
     */
    private final FromActivity pageType;
    /**
     * Its id keys every record lookup, and its answer is used for Train-mode marking.
     */
    private final Question question;
    /**
     * The page's answer panel, which the adapter hides at build time unless the mode is ReadyOnly.
     */
    private final LinearLayout answerLayout;

    PaperCustomRadioListener(PaperPagerAdapter paperPagerAdapter, FromActivity _pageType, Question _question, LinearLayout _answerLayout) {
        this.adapter = paperPagerAdapter;
        pageType = _pageType;
        question = _question;
        answerLayout = _answerLayout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is not used; the checked button is found through the group, and its tag, set
        // by the adapter to the option's value, becomes the answer.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        String ans = String.valueOf(checked.getTag());
        // Read from the adapter now, so a mode set after the page was built still applies;
        // ReadyOnly matches neither branch and saves nothing.
        if (adapter.examMode == PracticeMode.Train) {
            if (pageType == FromActivity.PaperActivity) {
                // Paper and exam records are created on the first pick and updated on later ones,
                // each time with a minute-precision stamp.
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
                    // The course id comes from app preferences and the paper id from the
                    // question's group item.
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
                // Recall, mistake and favorite records are only updated when they already exist,
                // and they get no write time.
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
            // In this listener the panel is shown only after the save.
            answerLayout.setVisibility(View.VISIBLE);
            // The question's real answer is passed here so the group can be drawn against it; the
            // adapter first styled these buttons with showCustomAnswer, but a pick repaints them
            // through showAnswer.
            AnswerViewUtil.showAnswer(group, question.getAnswer(), ans);
        } else if (adapter.examMode == PracticeMode.Exam) {
            // Exam mode saves exactly as Train mode does above but leaves the panel untouched.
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
            // An empty correct answer is passed, the same value the adapter uses when it builds a
            // page outside ReadyOnly.
            AnswerViewUtil.showAnswer(group, "", ans);
        }
    }

}
