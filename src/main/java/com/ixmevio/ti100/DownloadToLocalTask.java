/*
 * Background task that pulls the user's cloud snapshot and merges it into the local record
 * repository. onPreExecute shows the activity's progress dialog. doInBackground fetches JSON keyed
 * by the cloud record's regcode and upserts six record kinds. onPostExecute dismisses the dialog
 * and toasts success or failure. The version is written to the cloud record only after every kind
 * has merged, so a failure partway leaves earlier kinds merged but the version unchanged.
 */
package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.Note;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.ServerRequests;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DownloadToLocalTask extends AsyncTask<Void, Void, Boolean> {
    final CloudActivity activity;

    private DownloadToLocalTask(CloudActivity activity) {
	this.activity = activity;
    }

    DownloadToLocalTask(CloudActivity activity, byte unused) {
	this(activity);
    }

    /**
     * Returns true only when a non-empty response is parsed and every section is merged. An empty
     * response or any JSONException returns false. Sections are processed in a fixed order:
     * favorites, mistakes, notes, recalls, paper writes, then exam cards.
     */
    private Boolean downloadToLocal() {
	try {
	    Map<String, String> param = new HashMap<String, String>();
	    // The server selects the data by this regcode, so cloudRecord must be non-null here. The
	    // click listener checks this before starting the task.
	    param.put("regcode", activity.cloudRecord.getRegcode());
	    String response = ServerRequests.getCloud(param);
	    Log.i("GetJson", "response length " + response.length());
	    // An empty body is treated as no data: the method falls through to false without touching
	    // the repository.
	    if (!response.equals("")) {
		JSONObject ja = new JSONObject(response);
		// fails when the response carries no regcode
		ja.getString("Regcode");
		// The version is read up front but applied only at the end, after all sections have
		// merged.
		int version = ja.getInt("Version");

		// A missing key makes getJSONArray throw, so every section must be present in the response
		// for the download to succeed.
		JSONArray favorites = ja.getJSONArray("Favorites");
		if (favorites != null) {
		    for (int i = 0; i < favorites.length(); i++) {
			JSONObject jof = favorites.getJSONObject(i);
			int paperItemId = jof.getInt("PaperGroupItemID");
			FavoriteRecord record = new FavoriteRecord();
			record.setPaperGroupItemId(paperItemId);
			record.setPaperId(jof.getInt("PaperID"));
			record.setCourseId(jof.getInt("CourseID"));
			record.setCreatedate(jof.getString("Createdate"));
			record.setWrite(jof.getString("Write"));
			// Upsert keyed by PaperGroupItemID: an existing local favorite is overwritten with the
			// cloud values, otherwise a new one is inserted. The same pattern repeats for every
			// later section. Example: cloud favorite 42 with a local 42 present goes to
			// updateFavorite; with 42 absent it goes to insertFavorite.
			if (activity.recordRepository.getFavorite(paperItemId) != null) {
			    activity.recordRepository.updateFavorite(record);
			} else {
			    activity.recordRepository.insertFavorite(record);
			}
		    }
		}

		JSONArray mistakes = ja.getJSONArray("Mistakes");
		if (mistakes != null) {
		    for (int i = 0; i < mistakes.length(); i++) {
			JSONObject jom = mistakes.getJSONObject(i);
			int paperItemId = jom.getInt("PaperGroupItemID");
			ErrorRecord record = new ErrorRecord();
			record.setPaperGroupItemId(paperItemId);
			record.setPaperId(jom.getInt("PaperID"));
			record.setCourseId(jom.getInt("CourseID"));
			record.setCreatedate(jom.getString("Createdate"));
			record.setWrite(jom.getString("Write"));
			if (activity.recordRepository.getMistake(paperItemId) != null) {
			    activity.recordRepository.updateMistake(record);
			} else {
			    activity.recordRepository.insertMistake(record);
			}
		    }
		}

		JSONArray notes = ja.getJSONArray("Notes");
		if (notes != null) {
		    for (int i = 0; i < notes.length(); i++) {
			JSONObject jon = notes.getJSONObject(i);
			int paperItemId = jon.getInt("PaperGroupItemID");
			Note record = new Note();
			record.setPaperGroupItemId(paperItemId);
			record.setPaperId(jon.getInt("PaperID"));
			record.setCourseId(jon.getInt("CourseID"));
			record.setCreatedate(jon.getString("Createdate"));
			record.setContent(jon.getString("Content"));
			if (activity.recordRepository.getNote(paperItemId) != null) {
			    activity.recordRepository.updateNote(record);
			} else {
			    activity.recordRepository.insertNote(record);
			}
		    }
		}

		JSONArray remembers = ja.getJSONArray("Remembers");
		if (remembers != null) {
		    for (int i = 0; i < remembers.length(); i++) {
			JSONObject jor = remembers.getJSONObject(i);
			int paperItemId = jor.getInt("PaperGroupItemID");
			RecallRecord record = new RecallRecord();
			record.setPaperGroupItemId(paperItemId);
			record.setPaperId(jor.getInt("PaperID"));
			record.setCourseId(jor.getInt("CourseID"));
			// Recall rows carry Lastdate and a Step count instead of a creation date.
			record.setLastDate(jor.getString("Lastdate"));
			record.setWrite(jor.getString("Write"));
			record.setStep(jor.getInt("Step"));
			if (activity.recordRepository.getRecall(paperItemId) != null) {
			    activity.recordRepository.updateRecall(record);
			} else {
			    activity.recordRepository.insertRecall(record);
			}
		    }
		}

		JSONArray paperWrites = ja.getJSONArray("PaperWrites");
		if (paperWrites != null) {
		    for (int i = 0; i < paperWrites.length(); i++) {
			JSONObject jop = paperWrites.getJSONObject(i);
			int paperItemId = jop.getInt("PaperGroupItemID");
			PaperRecord record = new PaperRecord();
			record.setPaperGroupItemId(paperItemId);
			record.setPaperId(jop.getInt("PaperID"));
			record.setCourseId(jop.getInt("CourseID"));
			record.setWriteDatetime(jop.getString("WriteDatetime"));
			record.setWrite(jop.getString("Write"));
			if (activity.recordRepository.getPaperRecord(paperItemId) != null) {
			    activity.recordRepository.updatePaperRecord(record);
			} else {
			    activity.recordRepository.insertPaperRecord(record);
			}
		    }
		}

		JSONArray paperCards = ja.getJSONArray("PaperCards");
		if (paperCards != null) {
		    for (int i = 0; i < paperCards.length(); i++) {
			JSONObject jopc = paperCards.getJSONObject(i);
			// Exam cards are keyed by PaperID rather than by item id, giving one exam record per
			// paper.
			int paperId = jopc.getInt("PaperID");
			ExamRecord record = new ExamRecord();
			record.setPaperId(jopc.getInt("PaperID"));
			record.setCourseId(jopc.getInt("CourseID"));
			record.setSpendTime(jopc.getInt("SpendTime"));
			record.setObtainScore(jopc.getLong("ObtainScore"));
			record.setSubmitted(jopc.getBoolean("IsSumbmit"));
			record.setPosition(jopc.getInt("Position"));
			if (activity.recordRepository.getExamRecord(paperId) != null) {
			    activity.recordRepository.updateExamRecord(record);
			} else {
			    activity.recordRepository.insertExamRecord(record);
			}
		    }
		}

		// The new version is stored and persisted through updateCourseRecord only once every
		// section has merged without an exception.
		activity.cloudRecord.setVersion(version);
		activity.recordRepository.updateCourseRecord(activity.cloudRecord);
		return true;
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return false;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
	return downloadToLocal();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
	// Runs on the UI thread. The dialog is dismissed before the toast, whatever the result.
	activity.progressDialog.dismiss();
	if (result) {
	    Toast.makeText(activity.getApplicationContext(), "下载到本机成功", Toast.LENGTH_LONG).show();
	} else {
	    Toast.makeText(activity.getApplicationContext(), "下载到本机失败", Toast.LENGTH_LONG).show();
	}
	super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
	super.onPreExecute();
	// Shown before doInBackground starts, paired with the dismiss in onPostExecute.
	activity.progressDialog.show();
    }
}
