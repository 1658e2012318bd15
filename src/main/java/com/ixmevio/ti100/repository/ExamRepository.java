/*
 * Gathers the DAOs for exam content behind one object: papers, paper folders, paper groups and
 * group items, patterns, templates, and the tables for each question kind with their option
 * tables. Every DAO is built from the Context given to the constructor, and most methods forward a
 * single DAO call. deleteCustomPapers goes from folders of type 3 to their papers and removes each
 * paper with its groups and items. listCoursePapers joins the papers of folder types 1 and 2.
 * loadQuestion turns a PaperGroupItem into a Question by reading the row that its pattern type
 * selects, and also that row's options when asked.
 */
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
import com.ixmevio.ti100.model.Discuss;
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
    private Context context;
    /**
     * Each DAO below is assigned once in the constructor and then reused by every call; none is
     * replaced later.
     */
    private PaperDao paperDao;
    private PaperFolderDao paperFolderDao;
    private PaperGroupDao paperGroupDao;
    private PaperGroupItemDao paperGroupItemDao;
    private PatternDao patternDao;
    private TemplateDao templateDao;
    private SingleChoiceDao singleChoiceDao;
    private SingleChoiceOptionDao singleChoiceOptionDao;
    private MoreChoiceDao moreChoiceDao;
    private MoreChoiceOptionDao moreChoiceOptionDao;
    private DecideDao decideDao;
    private DiscussDao discussDao;
    private CombineDao combineDao;
    private CombineChoiceDao combineChoiceDao;
    private IndefiniteDao indefiniteDao;
    private IndefiniteChoiceDao indefiniteChoiceDao;
    private IndefiniteChoiceOptionDao indefiniteChoiceOptionDao;

    /**
     * All seventeen DAOs are created here, each from the same Context, even when a caller later
     * uses only one of them.
     */
    public ExamRepository(Context context) {
        this.context = context;
        paperDao = new PaperDao(context);
        paperFolderDao = new PaperFolderDao(context);
        paperGroupDao = new PaperGroupDao(context);
        paperGroupItemDao = new PaperGroupItemDao(context);
        patternDao = new PatternDao(context);
        templateDao = new TemplateDao(context);
        singleChoiceDao = new SingleChoiceDao(context);
        singleChoiceOptionDao = new SingleChoiceOptionDao(context);
        moreChoiceDao = new MoreChoiceDao(context);
        moreChoiceOptionDao = new MoreChoiceOptionDao(context);
        decideDao = new DecideDao(context);
        discussDao = new DiscussDao(context);
        combineDao = new CombineDao(context);
        combineChoiceDao = new CombineChoiceDao(context);
        indefiniteDao = new IndefiniteDao(context);
        indefiniteChoiceDao = new IndefiniteChoiceDao(context);
        indefiniteChoiceOptionDao = new IndefiniteChoiceOptionDao(context);
    }

    /** 保存试卷 */
    public void insertPaper(Paper paper) {
        paperDao.insert(paper);
    }

    /** 获取试卷 */
    public Paper getPaper(int paperId) {
        return paperDao.findById(paperId);
    }

    /** 获取自建试卷 */
    public List listRootPapers() {
        // The DAO's rows are copied into a new ArrayList, so adding to or removing from the
        // returned list leaves the DAO's own list untouched.
        List list = new ArrayList();
        list.addAll(paperDao.listRootPapers());
        return list;
    }

    /**
     * Forwards to paperDao.nextId, because the repository keeps no id counter of its own.
     * nextPaperGroupId and nextPaperGroupItemId work the same way on their own DAOs.
     */
    public int nextPaperId() {
        return paperDao.nextId();
    }

    /** 获取试卷文件夹 */
    public PaperFolder getPaperFolder(int folderId) {
        return paperFolderDao.findById(folderId);
    }

    /** 保存试卷文件夹 */
    public void insertPaperFolder(PaperFolder folder) {
        paperFolderDao.insert(folder);
    }

    /** 获取试卷题目 */
    public PaperGroupItem getPaperGroupItem(int itemId) {
        return paperGroupItemDao.findById(itemId);
    }

    /** 保存试卷题目 */
    public void insertPaperGroupItem(PaperGroupItem item) {
        paperGroupItemDao.insert(item);
    }

    public int nextPaperGroupId() {
        return paperGroupDao.nextId();
    }

    /** 保存试卷分组 */
    public void insertPaperGroup(PaperGroup item) {
        paperGroupDao.insert(item);
    }

    /** 按试卷获取题目 */
    public List listPaperGroupItems(int paperId) {
        return paperGroupItemDao.listByPaperId(paperId);
    }

    public int nextPaperGroupItemId() {
        return paperGroupItemDao.nextId();
    }

    /** 从所选试卷中按题型随机抽题 */
    public List listRandomItemsByPatternAndPapers(int patternId, int count, String paperIds) {
        // paperIds is handed to the DAO unchanged as one String. Its format, and how count limits
        // the result, are decided by listRandomByPatternAndPapers.
        return paperGroupItemDao.listRandomByPatternAndPapers(patternId, count, paperIds);
    }

    /** 保存题型模板 */
    public void updateTemplate(Template item) {
        templateDao.update(item);
    }

    /** 按题型随机获取题目 */
    public List listRandomItemsByPattern(int patternId) {
        return paperGroupItemDao.listRandomByPattern(patternId);
    }

    /** 获取题型 */
    public Pattern getPattern(int patternId) {
        return patternDao.getPatternById(patternId);
    }

    /** 获取全部题目 */
    public List listAllItems() {
        return paperGroupItemDao.listAll();
    }

    /** 按题型获取模板 */
    public Template getTemplateByPattern(int patternId) {
        return templateDao.findByPatternId(patternId);
    }

    /** 随机获取题目 */
    public List listRandomItems() {
        return paperGroupItemDao.listRandom();
    }

    /** 获取组合题小题 */
    public CombineChoice getCombineChoice(int id) {
        return combineChoiceDao.findById(id);
    }

    /** 删除类型 3 文件夹下的试卷及其分组和题目 */
    public void deleteCustomPapers() {
        // All type-3 papers are collected before any delete runs, so deleting rows inside the loop
        // does not change the folder-to-paper walk.
        List papers = listPapersByFolderType(3);
        for (Object paper : papers) {
            int paperId = ((Paper) paper).getId();
            // For each paper, the paper row is deleted first, then its groups, then its group
            // items, all by paper id. The type-3 folders themselves are not deleted here.
            paperDao.deleteById(paperId);
            paperGroupDao.deleteByPaperId(paperId);
            paperGroupItemDao.deleteByPaperId(paperId);
        }
    }

    /** 收集指定类型文件夹下的所有试卷 */
    private List listPapersByFolderType(int type) {
        List result = new ArrayList();
        // Papers are appended folder by folder, in the order that listByType returns the folders.
        // A type with no folders gives an empty list.
        List folders = paperFolderDao.listByType(type);
        for (Object folder : folders) {
            // The lists are raw, so each folder is cast to PaperFolder. A list holding any other
            // type fails here with ClassCastException.
            List papers = paperDao.listByFolderId(((PaperFolder) folder).getId());
            result.addAll(papers);
        }
        return result;
    }

    /** 收集课程试卷 */
    public List listCoursePapers() {
        List result = new ArrayList();
        // Type-1 papers come first, then type-2 papers. For example, with two type-1 papers and
        // one type-2 paper, the type-1 papers sit at index 0 and 1 and the type-2 paper sits at
        // index 2.
        result.addAll(listPapersByFolderType(1));
        result.addAll(listPapersByFolderType(2));
        return result;
    }

    /** 获取所有模板 */
    public List listTemplates() {
        return templateDao.findAll();
    }

    /** 获取组合题小题列表 */
    public List listCombineChoices(int combineId) {
        return combineChoiceDao.findByCombineId(combineId);
    }

    /**
     * Returns the smallest id under the combine, as CombineChoiceDao.findMinIdByCombineId reports
     * it.
     */
    public int findMinCombineChoiceId(int combineId) {
        return combineChoiceDao.findMinIdByCombineId(combineId);
    }

    /** 获取不定项小题 */
    public IndefiniteChoice getIndefiniteChoice(int id) {
        return indefiniteChoiceDao.findById(id);
    }

    /** 获取不定项小题列表 */
    public List listIndefiniteChoices(int indefiniteId) {
        return indefiniteChoiceDao.listByIndefiniteId(indefiniteId);
    }

    /**
     * As with findMinCombineChoiceId, this is the smallest id under the given Indefinite row.
     */
    public int findMinIndefiniteChoiceId(int indefiniteId) {
        return indefiniteChoiceDao.findMinIdByIndefinite(indefiniteId);
    }

    /** 转换为考试题目 */
    public Question loadQuestion(int itemId, Boolean includeOptions) {
        // includeOptions is a Boolean and is unboxed in the if tests. Case 3 unboxes it on every
        // call that reaches that case. Cases 1, 2, 6 and 7 unbox it only once their row is found,
        // and case 4 never reads it. A null value therefore throws NullPointerException only on
        // those paths.
        Question result = null;
        PaperGroupItem item = getPaperGroupItem(itemId);
        // Null comes back in three cases: no PaperGroupItem has itemId, the pattern type has no
        // case below, or the chosen table has no row at the item's getItemId().
        if (item == null) return null;

        // The item type chooses the source table: 1 SingleChoiceDao, 2 MoreChoiceDao, 3
        // DecideDao, 4 DiscussDao, 6 CombineChoiceDao, 7 IndefiniteChoiceDao. Type 5 and all other
        // values leave result null.
        switch (item.getPatternType()) {
            case 1: {
                // item.getItemId() is the row id inside the table that the pattern type selects,
                // while itemId is the PaperGroupItem id. Every case looks up its row by the
                // former.
                SingleChoice singleChoice = singleChoiceDao.findById(item.getItemId());
                if (singleChoice != null) {
                    result = new Question();
                    // The Question id is always the PaperGroupItem id, not the singleChoice row id,
                    // so callers can map a shown question back to its answer records.
                    result.setId(itemId);
                    result.setKind(1);
                    result.setRefId(singleChoice.getId());
                    result.setTitle(singleChoice.getName());
                    result.setExplain(singleChoice.getExplain());
                    // Cases 1 to 4 set the stem to an empty string rather than leaving it unset,
                    // because these kinds have no parent row to supply one.
                    result.setStem("");
                    result.setAnswer(singleChoice.getAnswer());
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        // Options are looked up by the singleChoice row id, not by itemId.
                        List options = singleChoiceOptionDao.findBySingleChoiceId(singleChoice.getId());
                        for (Object o : options) {
                            SingleChoiceOption op = (SingleChoiceOption) o;
                            Option option = new Option();
                            // Each Option copies the option row's id and its parent id. optionName
                            // becomes the value and name becomes the shown text.
                            option.setId(op.getId());
                            option.setQuestionId(op.getSingleChoiceId());
                            option.setValue(op.getOptionName());
                            option.setText(op.getName());
                            result.getOptions().add(option);
                        }
                    }
                }
                break;
            }
            case 2: {
                MoreChoice moreChoice = moreChoiceDao.findById(item.getItemId());
                if (moreChoice != null) {
                    result = new Question();
                    result.setId(itemId);
                    result.setKind(2);
                    result.setRefId(moreChoice.getId());
                    result.setTitle(moreChoice.getName());
                    result.setExplain(moreChoice.getExplain());
                    result.setStem("");
                    result.setAnswer(moreChoice.getAnswer());
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        // Same mapping as case 1, but MoreChoiceOption rows are read by the
                        // MoreChoice row id.
                        List options = moreChoiceOptionDao.listByMoreChoiceId(moreChoice.getId());
                        for (Object o : options) {
                            MoreChoiceOption op = (MoreChoiceOption) o;
                            Option option = new Option();
                            option.setId(op.getId());
                            option.setQuestionId(op.getMoreChoiceId());
                            option.setValue(op.getOptionName());
                            option.setText(op.getName());
                            result.getOptions().add(option);
                        }
                    }
                }
                break;
            }
            case 3: {
                Decide decide = decideDao.findById(item.getItemId());
                if (decide != null) {
                    result = new Question();
                    result.setId(itemId);
                    result.setKind(3);
                    result.setRefId(decide.getId());
                    result.setTitle(decide.getName());
                    result.setExplain(decide.getExplain());
                    result.setStem("");
                    result.setAnswer(decide.getAnswer());
                }
                // result exists only when decide was found, so the null test is repeated here
                // before result is touched.
                if (includeOptions && decide != null) {
                    result.setOptions(new ArrayList());
                    // True/false questions have no option rows. Two fixed options are built instead: id
                    // 1 with value "Y" and id 2 with value "N", both tied to the Decide row id.
                    Option ok = new Option();
                    ok.setId(1);
                    ok.setText("正确");
                    ok.setValue("Y");
                    ok.setQuestionId(decide.getId());
                    result.getOptions().add(ok);
                    Option ng = new Option();
                    ng.setId(2);
                    ng.setText("错误");
                    ng.setValue("N");
                    ng.setQuestionId(decide.getId());
                    result.getOptions().add(ng);
                }
                break;
            }
            case 4: {
                // Discuss questions get no options: setOptions is never called here and
                // includeOptions is not read.
                Discuss discuss = discussDao.findById(item.getItemId());
                if (discuss != null) {
                    result = new Question();
                    result.setId(itemId);
                    result.setKind(4);
                    result.setRefId(discuss.getId());
                    result.setTitle(discuss.getName());
                    result.setExplain(discuss.getExplain());
                    result.setStem("");
                    result.setAnswer(discuss.getAnswer());
                }
                break;
            }
            case 6: {
                // getCombineChoice is this class's wrapper over combineChoiceDao.findById, so the
                // lookup is the same as calling the DAO directly.
                CombineChoice combineChoice = getCombineChoice(item.getItemId());
                if (combineChoice != null) {
                    result = new Question();
                    result.setId(itemId);
                    result.setKind(6);
                    result.setRefId(combineChoice.getId());
                    result.setTitle(combineChoice.getName());
                    result.setAnswer(combineChoice.getAnswer());
                    // The parent Combine is found through the child's combineId, not through
                    // item.getItemId().
                    Combine combine = combineDao.findById(combineChoice.getCombineId());
                    // The explanation and the shared stem are set only when the parent Combine
                    // row exists; otherwise they stay unset.
                    if (combine != null) {
                        result.setExplain(combine.getExplain());
                        result.setStem(combine.getName());
                    }
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        // Options are letters built from the parent's option count, starting at
                        // 0x41. For example, a getOptionNumber() of 4 runs j from 0 to 3 and gives
                        // A, B, C and D with ids 0, 1, 2 and 3, each using the same letter as text
                        // and value. A missing Combine ends the loop at once and leaves the list
                        // empty.
                        for (int j = 0; combine != null && j < combine.getOptionNumber(); j++) {
                            char letter = (char) (0x41 + j);
                            Option option = new Option();
                            option.setId(j);
                            option.setText(String.valueOf(letter));
                            option.setValue(String.valueOf(letter));
                            // Letter options point at the CombineChoice row id, not at the Combine
                            // id.
                            option.setQuestionId(combineChoice.getId());
                            result.getOptions().add(option);
                        }
                    }
                }
                break;
            }
            case 7: {
                IndefiniteChoice indefiniteChoice = getIndefiniteChoice(item.getItemId());
                if (indefiniteChoice != null) {
                    result = new Question();
                    result.setId(itemId);
                    result.setKind(7);
                    result.setRefId(indefiniteChoice.getId());
                    result.setTitle(indefiniteChoice.getName());
                    result.setAnswer(indefiniteChoice.getAnswer());
                    // The parent is found through the child's indefiniteId. Unlike cases 1 to 4,
                    // the stem is not preset to an empty string, so a missing parent leaves both
                    // the stem and the explanation unset.
                    Indefinite indefinite = indefiniteDao.findById(indefiniteChoice.getIndefiniteId());
                    if (indefinite != null) {
                        // When the parent Indefinite row exists, the shared stem and the
                        // explanation come from it.
                        result.setStem(indefinite.getDescription());
                        result.setExplain(indefinite.getExplain());
                    }
                    if (includeOptions) {
                        result.setOptions(new ArrayList());
                        // Options are keyed by the IndefiniteChoice row id, not by the Indefinite
                        // id.
                        List options = indefiniteChoiceOptionDao.listByChoiceId(indefiniteChoice.getId());
                        for (Object o : options) {
                            IndefiniteChoiceOption op = (IndefiniteChoiceOption) o;
                            Option option = new Option();
                            option.setId(op.getId());
                            // Same mapping as cases 1 and 2: optionName becomes the value and name
                            // becomes the text.
                            option.setQuestionId(op.getIndefiniteChoiceId());
                            option.setValue(op.getOptionName());
                            option.setText(op.getName());
                            result.getOptions().add(option);
                        }
                    }
                }
                break;
            }
        }

        return result;
    }
}
