package com.ixmevio.ti100.repository;

import android.content.Context;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.dao.CourseDao;
import com.ixmevio.ti100.dao.FavoriteDao;
import com.ixmevio.ti100.dao.FileDownloadDao;
import com.ixmevio.ti100.dao.HistoryDao;
import com.ixmevio.ti100.dao.MistakeDao;
import com.ixmevio.ti100.dao.NoteDao;
import com.ixmevio.ti100.dao.PackageDao;
import com.ixmevio.ti100.dao.PaperCardDao;
import com.ixmevio.ti100.dao.PaperCardItemDao;
import com.ixmevio.ti100.dao.PaperWriteDao;
import com.ixmevio.ti100.dao.ProfessionDao;
import com.ixmevio.ti100.dao.RememberDao;
import com.ixmevio.ti100.model.Course;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.DownloadInfo;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.HistoryItem;
import com.ixmevio.ti100.model.Note;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Profession;
import com.ixmevio.ti100.model.RecallRecord;

import java.util.List;

/**
 * 记录打包仓库
 */
public final class RecordRepository {
    /**
     * Field names do not follow the DAO classes they hold. Check the constructor before tracing a
     * call.
     */
    private Context context;
    private PackageDao configDao;
    private CourseDao bookmarkDao;
    private ProfessionDao historyDao;
    private FavoriteDao progressDao;
    private MistakeDao favoriteDao;
    private NoteDao timerDao;
    private RememberDao mockDao;
    private PaperWriteDao rankDao;
    private PaperCardDao wrongDao;
    private PaperCardItemDao reviewDao;
    private HistoryDao statDao;
    private FileDownloadDao commentDao;

    /**
     * All twelve DAOs are created once from the same Context, which course-scoped methods also use
     * to read AppPrefs.
     */
    public RecordRepository(Context context) {
        this.context = context;
        configDao = new PackageDao(context);
        bookmarkDao = new CourseDao(context);
        historyDao = new ProfessionDao(context);
        progressDao = new FavoriteDao(context);
        favoriteDao = new MistakeDao(context);
        timerDao = new NoteDao(context);
        mockDao = new RememberDao(context);
        rankDao = new PaperWriteDao(context);
        wrongDao = new PaperCardDao(context);
        reviewDao = new PaperCardItemDao(context);
        statDao = new HistoryDao(context);
        commentDao = new FileDownloadDao(context);
    }

    /** 保存考试配置 */
    public void saveConfig(CourseRecord c) {
        configDao.insert(c);
    }

    /** 获取考试配置 */
    public CourseRecord getConfig(int configId) {
        // configId is matched as a course id by PackageDao.findByCourseId.
        return configDao.findByCourseId(configId);
    }

    /** 保存历史记录 */
    public void saveStat(HistoryItem h) {
        this.statDao.insert(h);
    }

    /** 获取统计记录 */
    public List listStats() {
        // The course id is read from AppPrefs on every call, so results follow a course switch
        // without rebuilding the repository.
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return statDao.findByCourseId(courseId);
    }

    public List listHistory(int examId) {
        return bookmarkDao.findByProfessionId(examId);
    }

    public ExamRecord getProgress(int examId) {
        return wrongDao.findByPaperId(examId);
    }

    /**
     * Returns 0 both when no ExamRecord exists and when the stored value is 0, so callers cannot
     * tell these apart.
     */
    public int getProgressValue(int examId) {
        ExamRecord record = wrongDao.findByPaperId(examId);
        if (record != null) {
            return record.getPosition();
        }
        return 0;
    }

    /**
     * After this, getProgressValue gives 0 for the paper and saveProgressValue inserts a new
     * record.
     */
    public void clearProgress(int examId) {
        wrongDao.deleteByPaperId(examId);
    }

    public void saveComment(DownloadInfo dto) {
        commentDao.insert(dto);
    }

    public void updateComment(DownloadInfo dto) {
        commentDao.update(dto);
    }

    public List listComments() {
        int courseId = AppPrefs.getCourseId(context);
        // Mistakes are listed for the current course only.
        return favoriteDao.listByCourseId(courseId);
    }

    public DownloadInfo getComment(int commentId) {
        return commentDao.findByCourseId(commentId);
    }

    public void saveWrong(ErrorRecord dto) {
        favoriteDao.insert(dto);
    }

    public ErrorRecord getWrong(int wrongId) {
        return favoriteDao.findByPaperGroupItemId(wrongId);
    }

    /**
     * Removes mistakes for the current course only; other courses keep theirs.
     */
    public void clearComments() {
        favoriteDao.deleteByCourseId(AppPrefs.getCourseId(context));
    }

    public void updateWrong(ErrorRecord dto) {
        favoriteDao.update(dto);
    }

    public void deleteCommentById(int wrongId) {
        favoriteDao.deleteByPaperGroupItemId(wrongId);
    }

    public List listFavorites() {
        return historyDao.getAllProfessions();
    }

    public Profession getFavoriteGroup(int groupId) {
        return historyDao.getProfessionById(groupId);
    }

    public Course getFavorite(int cardId) {
        return bookmarkDao.findById(cardId);
    }

    public List listRanks() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return rankDao.listByCourseId(courseId);
    }

    public List listWrongPaperIds() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return favoriteDao.listPaperIdsByCourse(courseId);
    }

    /**
     * Same source as listComments(), narrowed to one paper inside the current course.
     */
    public List listComments(int examId) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return favoriteDao.listByCourseAndPaper(courseId, examId);
    }

    public void saveFavorite(FavoriteRecord dto) {
        progressDao.insert(dto);
    }

    public void updateFavorite(FavoriteRecord dto) {
        progressDao.update(dto);
    }

    public FavoriteRecord getFavoriteItem(int paperId) {
        return progressDao.findByGroupItemId(paperId);
    }

    public void deleteFavorite(int paperId) {
        progressDao.deleteByGroupItemId(paperId);
    }

    public List listFavoritesByPaper(int paperId) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return progressDao.findByCoursePaper(courseId, paperId);
    }

    public void clearFavorites() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        progressDao.deleteByCourseId(courseId);
    }

    /**
     * True exactly when a FavoriteRecord is found for the group item. A full row is fetched just
     * to test for it.
     */
    public boolean hasFavorite(int paperId) {
        return progressDao.findByGroupItemId(paperId) != null;
    }

    public List listFavoriteIds() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return progressDao.findPaperIdsByCourseId(courseId);
    }

    public List listTimers() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return progressDao.findByCourseId(courseId);
    }

    public void saveTimer(Note t) {
        timerDao.insert(t);
    }

    public void updateTimer(Note t) {
        timerDao.update(t);
    }

    public Note getTimer(int timerId) {
        return timerDao.findByPaperGroupItemId(timerId);
    }

    /** 清空记录 */
    public void clearHistory() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        this.statDao.deleteByCourseId(courseId);
    }

    /**
     * Looks up by paper id. An existing record only has its progress changed. A new record gets
     * the current course, score 0, status 0 and completed false.
     */
    public void saveProgressValue(int fileItemId, int progress) {
        ExamRecord record = this.wrongDao.findByPaperId(fileItemId);
        if (record != null) {
            record.setPosition(progress);
            this.wrongDao.update(record);
        } else {
            record = new ExamRecord();
            record.setCourseId(AppPrefs.getCourseId(this.context));
            record.setPaperId(fileItemId);
            record.setPosition(progress);
            record.setObtainScore(0.0F);
            record.setSumbmit(false);
            this.wrongDao.insert(record);
        }
    }

    public void updateStat(HistoryItem h) {
        this.statDao.update(h);
    }

    public HistoryItem searchHistory(int type, int packId, String createTime) {
        return this.statDao.findByCoursePaperDate(type, packId, createTime);
    }

    public int countBookmarks() {
        return this.statDao.nextId();
    }

    public void saveProgressRecord(ExamRecord p) {
        this.wrongDao.insert(p);
    }

    public void updateProgressRecord(ExamRecord p) {
        this.wrongDao.update(p);
    }

    public List listProgress() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return this.wrongDao.listByCourseId(courseId);
    }

    public void saveReview(ExamAnswerRecord r) {
        reviewDao.update(r);
    }

    public void insertReview(ExamAnswerRecord r) {
        reviewDao.insert(r);
    }

    public void clearReviews() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        reviewDao.deleteByCourseId(courseId);
    }

    /**
     * Deletes every ExamRecord of the current course, so getProgressValue then gives 0 for all its
     * papers.
     */
    public void deleteStats() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        this.wrongDao.deleteByCourseId(courseId);
    }

    public List listReview(int paperId) {
        return reviewDao.listByPaperId(paperId);
    }

    public ExamAnswerRecord getReview(int reviewId) {
        return reviewDao.findByPaperGroupItemId(reviewId);
    }

    public void deleteReviewById(int reviewId) {
        reviewDao.deleteByPaperGroupItemId(reviewId);
    }

    public void updateMock(RecallRecord m) {
        mockDao.updateRemember(m);
    }

    public void deleteMockById(int mockId) {
        mockDao.deleteRememberByGroupItem(mockId);
    }

    public void updateConfig(CourseRecord w) {
        configDao.update(w);
    }

    /**
     * The argument is matched as a course id by PackageDao.deleteByCourseId.
     */
    public void deleteConfigById(int paperId) {
        configDao.deleteByCourseId(paperId);
    }

    public List listConfigs() {
        return configDao.listAll();
    }

    public void saveRank(PaperRecord w) {
        rankDao.update(w);
    }

    public void insertRank(PaperRecord w) {
        rankDao.insert(w);
    }

    public PaperRecord getRank(int paperId) {
        return rankDao.findByPaperGroupItemId(paperId);
    }

    public List listRanksByPaper(int paperId) {
        return rankDao.listByPaperId(paperId);
    }

    public void clearRanks() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(context);
        rankDao.deleteByCourseId(courseId);
    }

    public List listWrong() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return timerDao.listByCourseId(courseId);
    }

    public void saveMock(RecallRecord m) {
        mockDao.insertRemember(m);
    }

    public List listMocks() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return mockDao.getRemembersByCourse(courseId);
    }

    public RecallRecord getMock(int groupItemId) {
        return mockDao.getRememberByGroupItem(groupItemId);
    }

    public void clearMocks() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        mockDao.deleteRemembersByCourse(courseId);
    }

    /**
     * Passes the type and the current course id on to getDueRemembers.
     */
    public List listMockRecords(int type) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return mockDao.getDueRemembers(type, courseId);
    }

    /**
     * True exactly when a RecallRecord exists for the group item.
     */
    public boolean hasMock(int groupItemId) {
        return mockDao.getRememberByGroupItem(groupItemId) != null;
    }

}
