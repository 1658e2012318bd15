/*
 * Gathers the record DAOs behind one object built from a Context: course records, history, exam
 * records and answers, mistakes, favorites, notes, recall records, paper records and download
 * info. Many methods first read the current course id from AppPrefs with the stored Context, so
 * their lists and clears cover only that course. Lookups by a paper group item id or by a paper id
 * do not add that filter. saveExamPosition and getExamPosition share the ExamRecord found by paper
 * id: saveExamPosition updates or creates it, and getExamPosition reads its position or falls back
 * to 0.
 */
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
     * Kept for the whole lifetime of the repository because AppPrefs.getCourseId needs it each
     * time a course-scoped method runs.
     */
    private Context context;
    private PackageDao packageDao;
    private CourseDao courseDao;
    private ProfessionDao professionDao;
    private FavoriteDao favoriteDao;
    private MistakeDao mistakeDao;
    private NoteDao noteDao;
    private RememberDao rememberDao;
    private PaperWriteDao paperWriteDao;
    private PaperCardDao paperCardDao;
    private PaperCardItemDao paperCardItemDao;
    private HistoryDao historyDao;
    private FileDownloadDao fileDownloadDao;

    /**
     * All twelve DAOs are created here, each from the same Context, and are never replaced.
     */
    public RecordRepository(Context context) {
        this.context = context;
        packageDao = new PackageDao(context);
        courseDao = new CourseDao(context);
        professionDao = new ProfessionDao(context);
        favoriteDao = new FavoriteDao(context);
        mistakeDao = new MistakeDao(context);
        noteDao = new NoteDao(context);
        rememberDao = new RememberDao(context);
        paperWriteDao = new PaperWriteDao(context);
        paperCardDao = new PaperCardDao(context);
        paperCardItemDao = new PaperCardItemDao(context);
        historyDao = new HistoryDao(context);
        fileDownloadDao = new FileDownloadDao(context);
    }

    /** 保存课程 */
    public void insertCourseRecord(CourseRecord courseRecord) {
        // Course records are stored through packageDao. getCourseRecord, updateCourseRecord,
        // deleteCourseRecord and listCourseRecords use the same DAO.
        packageDao.insert(courseRecord);
    }

    /** 获取课程 */
    public CourseRecord getCourseRecord(int courseId) {
        return packageDao.findByCourseId(courseId);
    }

    /** 保存历史记录 */
    public void insertHistory(HistoryItem historyItem) {
        this.historyDao.insert(historyItem);
    }

    /** 获取历史记录 */
    public List listHistory() {
        // The course id is read from AppPrefs on every call rather than cached, so a change of the
        // current course shows on the very next call.
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return historyDao.findByCourseId(courseId);
    }

    public List listCoursesByProfession(int professionId) {
        return courseDao.findByProfessionId(professionId);
    }

    public ExamRecord getExamRecord(int paperId) {
        return paperCardDao.findByPaperId(paperId);
    }

    public int getExamPosition(int paperId) {
        // A missing record gives 0, the same value as a saved position of 0, so callers cannot
        // tell the two cases apart from this result.
        ExamRecord record = paperCardDao.findByPaperId(paperId);
        if (record != null) {
            return record.getPosition();
        }
        return 0;
    }

    /**
     * After this, getExamPosition gives 0 for the paper and saveExamPosition inserts a new
     * record.
     */
    public void deleteExamRecord(int paperId) {
        paperCardDao.deleteByPaperId(paperId);
    }

    public void insertDownloadInfo(DownloadInfo downloadInfo) {
        fileDownloadDao.insert(downloadInfo);
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        fileDownloadDao.update(downloadInfo);
    }

    public List listMistakes() {
        int courseId = AppPrefs.getCourseId(context);
        return mistakeDao.listByCourseId(courseId);
    }

    public DownloadInfo getDownloadInfo(int courseId) {
        // The course id here comes from the caller, not from AppPrefs.
        return fileDownloadDao.findByCourseId(courseId);
    }

    public void insertMistake(ErrorRecord errorRecord) {
        mistakeDao.insert(errorRecord);
    }

    public ErrorRecord getMistake(int paperGroupItemId) {
        // Lookups by paperGroupItemId, here and in the favorite, note, answer, paper record and
        // recall getters, do not filter by course.
        return mistakeDao.findByPaperGroupItemId(paperGroupItemId);
    }

    public void clearMistakes() {
        // Removes mistakes of the current course only; mistakes of other courses stay.
        mistakeDao.deleteByCourseId(AppPrefs.getCourseId(context));
    }

    public void updateMistake(ErrorRecord errorRecord) {
        mistakeDao.update(errorRecord);
    }

    public void deleteMistake(int paperGroupItemId) {
        mistakeDao.deleteByPaperGroupItemId(paperGroupItemId);
    }

    public List listProfessions() {
        return professionDao.getAllProfessions();
    }

    public Profession getProfession(int professionId) {
        return professionDao.getProfessionById(professionId);
    }

    public Course getCourse(int courseId) {
        return courseDao.findById(courseId);
    }

    public List listPaperRecords() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return paperWriteDao.listByCourseId(courseId);
    }

    public List listMistakePaperIds() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return mistakeDao.listPaperIdsByCourse(courseId);
    }

    /**
     * Same source as listMistakes(), narrowed to one paper inside the current course.
     */
    public List listMistakes(int paperId) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return mistakeDao.listByCourseAndPaper(courseId, paperId);
    }

    public void insertFavorite(FavoriteRecord favoriteRecord) {
        favoriteDao.insert(favoriteRecord);
    }

    public void updateFavorite(FavoriteRecord favoriteRecord) {
        favoriteDao.update(favoriteRecord);
    }

    public FavoriteRecord getFavorite(int paperGroupItemId) {
        return favoriteDao.findByGroupItemId(paperGroupItemId);
    }

    public void deleteFavorite(int paperGroupItemId) {
        favoriteDao.deleteByGroupItemId(paperGroupItemId);
    }

    public List listFavoritesByPaper(int paperId) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return favoriteDao.findByCoursePaper(courseId, paperId);
    }

    public void clearFavorites() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        favoriteDao.deleteByCourseId(courseId);
    }

    public boolean hasFavorite(int paperGroupItemId) {
        // Returns true exactly when getFavorite would return non-null for the same id.
        return favoriteDao.findByGroupItemId(paperGroupItemId) != null;
    }

    public List listFavoritePaperIds() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return favoriteDao.findPaperIdsByCourseId(courseId);
    }

    public List listFavorites() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return favoriteDao.findByCourseId(courseId);
    }

    public void insertNote(Note note) {
        noteDao.insert(note);
    }

    public void updateNote(Note note) {
        noteDao.update(note);
    }

    public Note getNote(int paperGroupItemId) {
        return noteDao.findByPaperGroupItemId(paperGroupItemId);
    }

    /** 清空历史记录 */
    public void clearHistory() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        this.historyDao.deleteByCourseId(courseId);
    }

    /**
     * Looks up by paper id. An existing record only has its position changed. A new record gets
     * the current course, score 0, spent time 0 and not submitted.
     */
    public void saveExamPosition(int paperId, int position) {
        ExamRecord record = this.paperCardDao.findByPaperId(paperId);
        // On an existing record only the position changes; its course, score and submitted flag
        // stay as they were stored.
        if (record != null) {
            record.setPosition(position);
            this.paperCardDao.update(record);
        } else {
            record = new ExamRecord();
            // The course is read from AppPrefs only when a new record is created.
            record.setCourseId(AppPrefs.getCourseId(this.context));
            record.setPaperId(paperId);
            record.setPosition(position);
            record.setObtainScore(0.0F);
            record.setSubmitted(false);
            this.paperCardDao.insert(record);
        }
    }

    public void updateHistory(HistoryItem historyItem) {
        this.historyDao.update(historyItem);
    }

    public HistoryItem findHistory(int courseId, int paperId, String date) {
        // Unlike listHistory, the course id comes from the caller, and date is passed on unchanged
        // as a String.
        return this.historyDao.findByCoursePaperDate(courseId, paperId, date);
    }

    public int nextHistoryId() {
        return this.historyDao.nextId();
    }

    public void insertExamRecord(ExamRecord examRecord) {
        // Inserts without first looking up the paper id, unlike saveExamPosition.
        this.paperCardDao.insert(examRecord);
    }

    public void updateExamRecord(ExamRecord examRecord) {
        this.paperCardDao.update(examRecord);
    }

    public List listExamRecords() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return this.paperCardDao.listByCourseId(courseId);
    }

    public void updateExamAnswer(ExamAnswerRecord answer) {
        paperCardItemDao.update(answer);
    }

    public void insertExamAnswer(ExamAnswerRecord answer) {
        paperCardItemDao.insert(answer);
    }

    public void clearExamAnswers() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        // Removes only answer records of the current course. ExamRecords are cleared separately by
        // clearExamRecords.
        paperCardItemDao.deleteByCourseId(courseId);
    }

    /**
     * Deletes every ExamRecord of the current course, so getExamPosition then gives 0 for all its
     * papers.
     */
    public void clearExamRecords() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        this.paperCardDao.deleteByCourseId(courseId);
    }

    public List listExamAnswers(int paperId) {
        // Filtered by paper only, with no current-course filter.
        return paperCardItemDao.listByPaperId(paperId);
    }

    public ExamAnswerRecord getExamAnswer(int paperGroupItemId) {
        return paperCardItemDao.findByPaperGroupItemId(paperGroupItemId);
    }

    public void deleteExamAnswer(int paperGroupItemId) {
        paperCardItemDao.deleteByPaperGroupItemId(paperGroupItemId);
    }

    public void updateRecall(RecallRecord recallRecord) {
        rememberDao.updateRemember(recallRecord);
    }

    public void deleteRecall(int paperGroupItemId) {
        rememberDao.deleteRememberByGroupItem(paperGroupItemId);
    }

    public void updateCourseRecord(CourseRecord courseRecord) {
        packageDao.update(courseRecord);
    }

    public void deleteCourseRecord(int courseId) {
        packageDao.deleteByCourseId(courseId);
    }

    public List listCourseRecords() {
        // Returns every course record, with no current-course filter.
        return packageDao.listAll();
    }

    public void updatePaperRecord(PaperRecord paperRecord) {
        paperWriteDao.update(paperRecord);
    }

    public void insertPaperRecord(PaperRecord paperRecord) {
        paperWriteDao.insert(paperRecord);
    }

    public PaperRecord getPaperRecord(int paperGroupItemId) {
        return paperWriteDao.findByPaperGroupItemId(paperGroupItemId);
    }

    public List listPaperRecordsByPaper(int paperId) {
        // Unlike listPaperRecords, this list is keyed by paper id alone, with no current-course
        // filter.
        return paperWriteDao.listByPaperId(paperId);
    }

    public void clearPaperRecords() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(context);
        paperWriteDao.deleteByCourseId(courseId);
    }

    public List listNotes() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return noteDao.listByCourseId(courseId);
    }

    public void insertRecall(RecallRecord recallRecord) {
        rememberDao.insertRemember(recallRecord);
    }

    public List listRecalls() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return rememberDao.getRemembersByCourse(courseId);
    }

    public RecallRecord getRecall(int paperGroupItemId) {
        return rememberDao.getRememberByGroupItem(paperGroupItemId);
    }

    public void clearRecalls() {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        rememberDao.deleteRemembersByCourse(courseId);
    }

    /**
     * Passes the step and the current course id on to getDueRemembers.
     */
    public List listDueRecalls(int step) {
        int courseId = com.ixmevio.ti100.common.AppPrefs.getCourseId(this.context);
        return rememberDao.getDueRemembers(step, courseId);
    }

    public boolean hasRecall(int paperGroupItemId) {
        // Returns true exactly when getRecall would return non-null for the same id.
        return rememberDao.getRememberByGroupItem(paperGroupItemId) != null;
    }

}
