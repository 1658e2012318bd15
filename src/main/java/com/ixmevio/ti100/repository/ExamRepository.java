package com.ixmevio.ti100.repository;

import android.content.Context;

import com.ixmevio.ti100.dao.CombineChoiceDao;
import com.ixmevio.ti100.dao.CombineDao;
import com.ixmevio.ti100.dao.DecideDao;
import com.ixmevio.ti100.dao.DiscussDao;
import com.ixmevio.ti100.dao.IndefiniteChoiceDao;
import com.ixmevio.ti100.dao.IndefiniteChoiceOptionDao;
import com.ixmevio.ti100.dao.IndefiniteDao;
import com.ixmevio.ti100.dao.MoreChoiceDao;
import com.ixmevio.ti100.dao.MoreChoiceOptionDao;
import com.ixmevio.ti100.dao.PatternDao;
import com.ixmevio.ti100.dao.PaperDao;
import com.ixmevio.ti100.dao.PaperFolderDao;
import com.ixmevio.ti100.dao.PaperGroupDao;
import com.ixmevio.ti100.dao.PaperGroupItemDao;
import com.ixmevio.ti100.dao.SingleChoiceDao;
import com.ixmevio.ti100.dao.SingleChoiceOptionDao;
import com.ixmevio.ti100.dao.TemplateDao;
import com.ixmevio.ti100.model.PaperGroup;
import com.ixmevio.ti100.model.PaperFolder;
import com.ixmevio.ti100.model.CombineChoice;
import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.Combine;
import com.ixmevio.ti100.model.Decide;
import com.ixmevio.ti100.model.Template;
import com.ixmevio.ti100.model.Indefinite;
import com.ixmevio.ti100.model.IndefiniteChoice;
import com.ixmevio.ti100.model.IndefiniteChoiceOption;
import com.ixmevio.ti100.model.MoreChoice;
import com.ixmevio.ti100.model.MoreChoiceOption;
import com.ixmevio.ti100.model.SingleChoiceOption;
import com.ixmevio.ti100.model.Option;
import com.ixmevio.ti100.model.Pattern;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.PaperGroupItem;
import com.ixmevio.ti100.model.SingleChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试题库仓库
 */
public final class ExamRepository {
    /**
     * Field names do not follow the DAO classes they hold, so check the constructor to see which
     * DAO a field is.
     */
    private Context context;
    private PaperDao questionDao;
    private PaperFolderDao sessionDao;
    private PaperGroupDao answerDao;
    private PaperGroupItemDao recordDao;
    private PatternDao noteDao;
    private TemplateDao errorDao;
    private SingleChoiceDao singleChoiceDao;
    private SingleChoiceOptionDao multiChoiceDao;
    private MoreChoiceDao fillBlankDao;
    private MoreChoiceOptionDao shortAnswerDao;
    private DecideDao judgeDao;
    private DiscussDao blankDao;
    private CombineDao optionDao;
    private CombineChoiceDao chapterDao;
    private IndefiniteDao explanationDao;
    private IndefiniteChoiceDao paperDao;
    private IndefiniteChoiceOptionDao optionsDao;

    /**
     * All seventeen DAOs are created once from the same Context and kept for the life of this
     * repository.
     */
    public ExamRepository(Context context) {
        this.context = context;
        questionDao = new PaperDao(context);
        sessionDao = new PaperFolderDao(context);
        answerDao = new PaperGroupDao(context);
        recordDao = new PaperGroupItemDao(context);
        noteDao = new PatternDao(context);
        errorDao = new TemplateDao(context);
        singleChoiceDao = new SingleChoiceDao(context);
        multiChoiceDao = new SingleChoiceOptionDao(context);
        fillBlankDao = new MoreChoiceDao(context);
        shortAnswerDao = new MoreChoiceOptionDao(context);
        judgeDao = new DecideDao(context);
        blankDao = new DiscussDao(context);
        optionDao = new CombineDao(context);
        chapterDao = new CombineChoiceDao(context);
        explanationDao = new IndefiniteDao(context);
        paperDao = new IndefiniteChoiceDao(context);
        optionsDao = new IndefiniteChoiceOptionDao(context);
    }

    /** 保存章节进度 */
    public void saveProgress(Paper chapter) {
        questionDao.insert(chapter);
    }

    /** 获取考试进度 */
    public Paper getProgress(int sessionId) {
        return questionDao.findById(sessionId);
    }

    /** 获取所有考试进度 */
    public List getAllQuestions() {
        // The root papers are copied into a new list, so callers can change the result without
        // changing the list PaperDao returned.
        List list = new ArrayList();
        list.addAll(questionDao.listRootPapers());
        return list;
    }

    /**
     * Passes on PaperDao.nextId() unchanged; no counting happens in this class.
     */
    public int countQuestions() {
        return questionDao.nextId();
    }

    /** 获取考试会话 */
    public PaperFolder getSession(int sessionId) {
        return sessionDao.findById(sessionId);
    }

    /** 保存考试会话 */
    public void saveSession(PaperFolder session) {
        sessionDao.insert(session);
    }

    /** 获取答题记录 */
    public PaperGroupItem getRecord(int recordId) {
        return recordDao.findById(recordId);
    }

    /** 保存答题记录 */
    public void saveRecord(PaperGroupItem record) {
        recordDao.insert(record);
    }

    public int countAnswers() {
        return answerDao.nextId();
    }

    /** 保存答案 */
    public void saveAnswer(PaperGroup item) {
        answerDao.insert(item);
    }

    /** 按会话获取记录 */
    public List listRecords(int sessionId) {
        return recordDao.listByPaperId(sessionId);
    }

    public int countRecords() {
        return recordDao.nextId();
    }

    /** 搜索考试记录 */
    public List searchQuestions(int courseId, int chapterId, String keyword) {
        return recordDao.listRandomByPatternAndPapers(courseId, chapterId, keyword);
    }

    /** 添加错误记录 */
    public void addErrorRecord(Template item) {
        errorDao.update(item);
    }

    /** 获取错误列表 */
    public List listErrorsByChapter(int chapterId) {
        return recordDao.listRandomByPattern(chapterId);
    }

    /** 获取考试笔记 */
    public Pattern getNote(int noteId) {
        return noteDao.getPatternById(noteId);
    }

    /** 获取收藏列表 */
    public List listFavorites() {
        return recordDao.listAll();
    }

    /** 获取错误记录 */
    public Template getErrorRecord(int errorId) {
        return errorDao.findByPatternId(errorId);
    }

    /** 获取全部记录 */
    public List listAllRecords() {
        return recordDao.listRandom();
    }

    /** 获取考试段落 */
    public CombineChoice getExplanation(int chapterId) {
        return chapterDao.findById(chapterId);
    }

    /** 删除类型 3 文件夹下的试卷及其分组和题目 */
    public void applyPendingAnswers() {
        // The whole list is built before any delete runs, so removing papers never changes a
        // folder listing that is still being walked.
        List papers = collectItems(3);
        for (Object paper : papers) {
            Paper ch = (Paper) paper;
            int paperId = ch.getId();
            questionDao.deleteById(paperId);
            int paperId2 = ch.getId();
            answerDao.deleteByPaperId(paperId2);
            int paperId3 = ch.getId();
            recordDao.deleteByPaperId(paperId3);
        }
    }

    /** 收集指定类型文件夹下的所有试卷 */
    private List collectItems(int kind) {
        List result = new ArrayList();
        List sessions = sessionDao.listByType(kind);
        for (Object sessionObj : sessions) {
            PaperFolder cat = (PaperFolder) sessionObj;
            int catId = cat.getId();
            List folders = questionDao.listByFolderId(catId);
            result.addAll(folders);
        }
        return result;
    }

    /** 收集所有记录 */
    public List collectAllItems() {
        List result = new ArrayList();
        List pending = collectItems(1);
        result.addAll(pending);
        List finished = collectItems(2);
        result.addAll(finished);
        return result;
    }

    /** 获取所有错误 */
    public List listAllErrors() {
        return errorDao.findAll();
    }

    /** 获取段落列表 */
    public List listExplanations(int chapterId) {
        return chapterDao.findByCombineId(chapterId);
    }

    /**
     * Returns the smallest id under the combine, as CombineChoiceDao.findMinIdByCombineId reports
     * it, so the value is an id and not a size.
     */
    public int countExplanations(int chapterId) {
        return chapterDao.findMinIdByCombineId(chapterId);
    }

    /** 获取试卷 */
    public IndefiniteChoice getPaper(int paperId) {
        return paperDao.findById(paperId);
    }

    /** 获取试卷列表 */
    public List listPapers(int explanationId) {
        return paperDao.listByIndefiniteId(explanationId);
    }

    /**
     * As with countExplanations, this is the smallest id under the given Indefinite row, not a
     * size.
     */
    public int countPapers(int explanationId) {
        return paperDao.findMinIdByIndefinite(explanationId);
    }

    /** 转换为考试题目 */
    public Question loadQuestion(int recordId, Boolean includeOptions) {
        Question result = null;
        PaperGroupItem record = getRecord(recordId);
        if (record == null) return null;

        // The record type chooses the source table: 1 SingleChoiceDao, 2 MoreChoiceDao, 3
        // DecideDao, 4 DiscussDao, 6 CombineChoiceDao, 7 IndefiniteChoiceDao. Type 5 and all other
        // values leave result null.
        switch (record.getPatternType()) {
            case 1: {
                int b = record.getItemId();
                SingleChoice merge = singleChoiceDao.findById(b);
                if (merge != null) {
                    result = new Question();
                    // The Question id is always the record id, not the item id, so callers can map
                    // a shown question back to its answer record.
                    result.setId(recordId);
                    result.setKind(1);
                    result.setRefId(merge.getId());
                    result.setTitle(merge.getName());
                    result.setExplain(merge.getExplain());
                    result.setStem("");
                    result.setAnswer(merge.getAnswer());
                    if (includeOptions) {
                        // A new list is set each time. When includeOptions is false, options keep
                        // whatever Question starts with.
                        result.setOptions(new ArrayList());
                        int choiceId = merge.getId();
                        // Options are looked up by the single-choice row id taken from merge, not
                        // by recordId.
                        List opts = multiChoiceDao.findBySingleChoiceId(choiceId);
                        for (Object o : opts) {
                            SingleChoiceOption op = (SingleChoiceOption) o;
                            Option q = new Option();
                            q.setId(op.getId());
                            q.setQuestionId(op.getSingleChoiceId());
                            q.setValue(op.getOptionName());
                            q.setText(op.getName());
                            result.getOptions().add(q);
                        }
                    }
                }
                break;
            }
            case 2: {
                int b = record.getItemId();
                MoreChoice mergeFill = fillBlankDao.findById(b);
                if (mergeFill != null) {
                    result = new Question();
                    result.setId(recordId);
                    result.setKind(2);
                    result.setRefId(mergeFill.getId());
                    result.setTitle(mergeFill.getName());
                    result.setExplain(mergeFill.getExplain());
                    result.setStem("");
                    result.setAnswer(mergeFill.getAnswer());
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        int choiceId = mergeFill.getId();
                        // Options for type 2 come from MoreChoiceOptionDao, keyed by the
                        // MoreChoice row id.
                        List opts = shortAnswerDao.listByMoreChoiceId(choiceId);
                        for (Object o : opts) {
                            MoreChoiceOption op = (MoreChoiceOption) o;
                            Option q = new Option();
                            q.setId(op.getId());
                            q.setQuestionId(op.getMoreChoiceId());
                            q.setValue(op.getOptionName());
                            q.setText(op.getName());
                            result.getOptions().add(q);
                        }
                    }
                }
                break;
            }
            case 3: {
                int b = record.getItemId();
                Decide mergeJudge = judgeDao.findById(b);
                if (mergeJudge != null) {
                    result = new Question();
                    result.setId(recordId);
                    result.setKind(3);
                    result.setRefId(mergeJudge.getId());
                    result.setTitle(mergeJudge.getName());
                    result.setExplain(mergeJudge.getExplain());
                    result.setStem("");
                    result.setAnswer(mergeJudge.getAnswer());
                }
                // result exists only when mergeJudge was found, so the null test is repeated here
                // before result is touched.
                if (includeOptions && mergeJudge != null) {
                    result.setOptions(new ArrayList());
                    // Judge questions have no option rows. Two fixed options are built instead: id
                    // 1 with value "Y" and id 2 with value "N", both tied to the Decide row id.
                    Option ok = new Option();
                    ok.setId(1);
                    ok.setText("正确");
                    ok.setValue("Y");
                    ok.setQuestionId(mergeJudge.getId());
                    result.getOptions().add(ok);
                    Option ng = new Option();
                    ng.setId(2);
                    ng.setText("错误");
                    ng.setValue("N");
                    ng.setQuestionId(mergeJudge.getId());
                    result.getOptions().add(ng);
                }
                break;
            }
            case 4: {
                int b = record.getItemId();
                com.ixmevio.ti100.model.Discuss mergeBlank = blankDao.findById(b);
                // Type 4 never gets options, even when includeOptions is true.
                if (mergeBlank != null) {
                    result = new Question();
                    result.setId(recordId);
                    result.setKind(4);
                    result.setRefId(mergeBlank.getId());
                    result.setTitle(mergeBlank.getName());
                    result.setExplain(mergeBlank.getExplain());
                    result.setStem("");
                    result.setAnswer(mergeBlank.getAnswer());
                }
                break;
            }
            case 6: {
                int b = record.getItemId();
                // getExplanation reads from CombineChoiceDao, not from IndefiniteDao.
                CombineChoice ch = getExplanation(b);
                if (ch != null) {
                    result = new Question();
                    result.setId(recordId);
                    result.setKind(6);
                    result.setRefId(ch.getId());
                    result.setTitle(ch.getName());
                    result.setAnswer(ch.getAnswer());
                    int combineId = ch.getCombineId();
                    Combine op = optionDao.findById(combineId);
                    // The explanation and the shared stem are set only when the parent Combine
                    // row exists; otherwise they stay unset.
                    if (op != null) {
                        result.setExplain(op.getExplain());
                        result.setStem(op.getName());
                    }
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        // Options are lettered from 0x41 ('A'): j = 0 gives "A" and j = 3 gives
                        // "D". Ids start at 0 here, unlike the stored options. With no Combine row
                        // the loop adds nothing. A count above 26 runs past 'Z' into the
                        // characters that follow it.
                        for (int j = 0; op != null && j < op.getOptionNumber(); j++) {
                            char ch2 = (char) (0x41 + j);
                            Option oq = new Option();
                            oq.setId(j);
                            oq.setText(String.valueOf(ch2));
                            oq.setValue(String.valueOf(ch2));
                            oq.setQuestionId(ch.getId());
                            result.getOptions().add(oq);
                        }
                    }
                }
                break;
            }
            case 7: {
                int b = record.getItemId();
                IndefiniteChoice p = getPaper(b);
                if (p != null) {
                    result = new Question();
                    result.setId(recordId);
                    result.setKind(7);
                    result.setRefId(p.getId());
                    result.setTitle(p.getName());
                    result.setAnswer(p.getAnswer());
                    int indefiniteId = p.getIndefiniteId();
                    Indefinite ex = explanationDao.findById(indefiniteId);
                    if (ex != null) {
                        // When the parent Indefinite row exists, the shared stem and the
                        // explanation come from it.
                        result.setStem(ex.getDescription());
                        result.setExplain(ex.getExplain());
                    }
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        int choiceId = p.getId();
                        // Options are keyed by the IndefiniteChoice row id from p, not by the
                        // Indefinite id.
                        List opts = optionsDao.listByChoiceId(choiceId);
                        for (Object o : opts) {
                            IndefiniteChoiceOption op = (IndefiniteChoiceOption) o;
                            Option q = new Option();
                            q.setId(op.getId());
                            q.setQuestionId(op.getIndefiniteChoiceId());
                            q.setValue(op.getOptionName());
                            q.setText(op.getName());
                            result.getOptions().add(q);
                        }
                    }
                }
                break;
            }
        }

        return result;
    }
}
