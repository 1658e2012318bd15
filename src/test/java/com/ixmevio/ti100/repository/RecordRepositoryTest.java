package com.ixmevio.ti100.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.database.PackageDatabase;
import com.ixmevio.ti100.model.CourseRecord;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.AssetCopier;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RecordRepository through the DAOs on the shipped android_package.db. */
@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryTest {
	private Application app;
	private RecordRepository repository;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PackageDatabase.database = null;
		String path = new File(app.getFilesDir(), "android_package.db").getAbsolutePath();
		assertEquals(path, AssetCopier.copy(app, "android_package.db", path));
		AppPrefs.setCourseId(app, 101);
		repository = new RecordRepository(app);
	}

	@Test
	public void courseRecordIsKeptAndReadBack() {
		CourseRecord record = new CourseRecord();
		record.setCourseId(101);
		record.setName("建筑工程管理与实务");
		record.setDatabase("course101.db");
		record.setRegister(true);
		record.setVersion(3);
		repository.insertCourseRecord(record);

		CourseRecord back = repository.getCourseRecord(101);
		assertEquals("建筑工程管理与实务", back.getName());
		assertEquals("course101.db", back.getDatabase());
		assertTrue(back.isRegister());
		assertEquals(3, back.getVersion());
		assertEquals(1, repository.listCourseRecords().size());

		repository.deleteCourseRecord(101);
		assertNull(repository.getCourseRecord(101));
	}

	@Test
	public void userRecordsAreGroupedByPaperAndClearedPerCourse() {
		saveFavorite(101, 1, 11);
		saveFavorite(101, 1, 12);
		saveFavorite(101, 2, 21);
		saveFavorite(102, 3, 31);
		ErrorRecord mistake = new ErrorRecord();
		mistake.setCourseId(101);
		mistake.setPaperId(2);
		mistake.setPaperGroupItemId(21);
		mistake.setTimes(1);
		mistake.setWrite("B");
		repository.insertMistake(mistake);

		List paperIds = repository.listFavoritePaperIds();
		assertEquals(2, paperIds.size());
		assertTrue(paperIds.contains(1) && paperIds.contains(2));
		assertEquals(2, repository.listFavoritesByPaper(1).size());
		assertEquals("B", repository.getMistake(21).getWrite());
		assertEquals(1, repository.listMistakePaperIds().size());

		repository.clearFavorites();
		assertFalse(repository.hasFavorite(11));
		assertTrue(repository.hasFavorite(31));
		assertNotNull(repository.getMistake(21));
	}

	@Test
	public void recallRecordIsDueOnlyAfterItsStep() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		saveRecall(1, 1, format.format(new Date(now - 30 * 60 * 1000L)));
		saveRecall(2, 1, format.format(new Date(now - 10 * 60 * 1000L)));
		saveRecall(3, 2, format.format(new Date(now - 10 * 3600 * 1000L)));

		List dueAtStepOne = repository.listDueRecalls(1);
		assertEquals(1, dueAtStepOne.size());
		assertEquals(1, ((RecallRecord) dueAtStepOne.get(0)).getPaperGroupItemId());
		assertEquals(1, repository.listDueRecalls(2).size());
		assertEquals(0, repository.listDueRecalls(3).size());
	}

	private void saveFavorite(int courseId, int paperId, int questionId) {
		FavoriteRecord favorite = new FavoriteRecord();
		favorite.setCourseId(courseId);
		favorite.setPaperId(paperId);
		favorite.setPaperGroupItemId(questionId);
		favorite.setWrite("");
		repository.insertFavorite(favorite);
	}

	private void saveRecall(int questionId, int step, String lastDate) {
		RecallRecord recall = new RecallRecord();
		recall.setCourseId(101);
		recall.setPaperGroupItemId(questionId);
		recall.setStep(step);
		recall.setLastDate(lastDate);
		recall.setWrite("");
		repository.insertRecall(recall);
	}
}
