/*
 * Background task that serializes every local record kind into one JSON payload and sends it to
 * the cloud. onPreExecute shows the progress dialog. doInBackground builds the payload from the
 * repository and posts it under the json parameter. onPostExecute dismisses the dialog and toasts
 * the result. The section names are the same ones DownloadToLocalTask reads.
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadToCloudTask extends AsyncTask<Void, Void, Boolean> {
    final CloudActivity activity;

    private UploadToCloudTask(CloudActivity activity) {
	this.activity = activity;
    }

    UploadToCloudTask(CloudActivity activity, byte unused) {
	this(activity);
    }

    /**
     * Returns true as soon as setCloud returns. Only a JSONException while building the payload
     * gives false.
     */
    private Boolean uploadToServer() {
	try {
	    JSONObject payload = new JSONObject();
	    // Regcode identifies the account. LastDateTime is the current time formatted by the
	    // activity's dateFormat, stamping when this snapshot was taken.
	    payload.put("Regcode", activity.cloudRecord.getRegcode());
	    payload.put("LastDateTime", activity.dateFormat.format(new Date()));

	    JSONArray favorites = new JSONArray();
	    // Each section is an array of flat objects, one per record, in repository list order. An
	    // empty repository list still produces an empty array rather than an absent key.
	    List<FavoriteRecord> favoriteList = activity.recordRepository.listFavorites();
	    for (FavoriteRecord favorite : favoriteList) {
		JSONObject row = new JSONObject();
		row.put("PaperGroupItemID", favorite.getPaperGroupItemId());
		row.put("CourseID", favorite.getCourseId());
		row.put("PaperID", favorite.getPaperId());
		row.put("Write", favorite.getWrite());
		row.put("Createdate", favorite.getCreatedate());
		favorites.put(row);
	    }
	    payload.put("Favorites", favorites);

	    JSONArray mistakes = new JSONArray();
	    // The no-argument listMistakes uploads mistakes across all papers, unlike the
	    // paper-filtered call in LoadErrorsTask.
	    List<ErrorRecord> errorList = activity.recordRepository.listMistakes();
	    for (ErrorRecord errorRecord : errorList) {
		JSONObject row = new JSONObject();
		row.put("PaperGroupItemID", errorRecord.getPaperGroupItemId());
		row.put("CourseID", errorRecord.getCourseId());
		row.put("PaperID", errorRecord.getPaperId());
		row.put("Write", errorRecord.getWrite());
		row.put("Createdate", errorRecord.getCreatedate());
		mistakes.put(row);
	    }
	    payload.put("Mistakes", mistakes);

	    JSONArray notes = new JSONArray();
	    List<Note> noteList = activity.recordRepository.listNotes();
	    for (Note note : noteList) {
		JSONObject row = new JSONObject();
		row.put("PaperGroupItemID", note.getPaperGroupItemId());
		row.put("CourseID", note.getCourseId());
		row.put("PaperID", note.getPaperId());
		row.put("Createdate", note.getCreatedate());
		row.put("Content", note.getContent());
		notes.put(row);
	    }
	    payload.put("Notes", notes);

	    JSONArray remembers = new JSONArray();
	    // Recall rows carry Lastdate and Step instead of a creation date.
	    List<RecallRecord> recallList = activity.recordRepository.listRecalls();
	    for (RecallRecord recallRecord : recallList) {
		JSONObject row = new JSONObject();
		row.put("PaperGroupItemID", recallRecord.getPaperGroupItemId());
		row.put("CourseID", recallRecord.getCourseId());
		row.put("PaperID", recallRecord.getPaperId());
		row.put("Lastdate", recallRecord.getLastDate());
		row.put("Step", recallRecord.getStep());
		row.put("Write", recallRecord.getWrite());
		remembers.put(row);
	    }
	    payload.put("Remembers", remembers);

	    JSONArray paperWrites = new JSONArray();
	    List<PaperRecord> paperList = activity.recordRepository.listPaperRecords();
	    for (PaperRecord paperRecord : paperList) {
		JSONObject row = new JSONObject();
		row.put("PaperGroupItemID", paperRecord.getPaperGroupItemId());
		row.put("CourseID", paperRecord.getCourseId());
		row.put("PaperID", paperRecord.getPaperId());
		row.put("WriteDatetime", paperRecord.getWriteDatetime());
		row.put("Write", paperRecord.getWrite());
		paperWrites.put(row);
	    }
	    payload.put("PaperWrites", paperWrites);

	    JSONArray paperCards = new JSONArray();
	    // Exam cards have no item id; PaperID alone identifies each one.
	    List<ExamRecord> examList = activity.recordRepository.listExamRecords();
	    for (ExamRecord examRecord : examList) {
		JSONObject row = new JSONObject();
		row.put("SpendTime", examRecord.getSpendTime());
		row.put("CourseID", examRecord.getCourseId());
		row.put("PaperID", examRecord.getPaperId());
		row.put("ObtainScore", examRecord.getObtainScore());
		row.put("IsSubmit", examRecord.isSubmitted());
		row.put("Position", examRecord.getPosition());
		paperCards.put(row);
	    }
	    payload.put("PaperCards", paperCards);

	    Map<String, String> param = new HashMap<String, String>();
	    // The whole payload travels as a single json string parameter. Only its length is logged,
	    // not its content.
	    param.put("json", payload.toString());
	    Log.i("SetJson", "payload length " + payload.toString().length());
	    ServerRequests.setCloud(param);

	    return true;
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return false;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
	return uploadToServer();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
	super.onPostExecute(result);
	activity.progressDialog.dismiss();
	if (result) {
	    Toast.makeText(activity.getApplicationContext(), "上传到网络成功", Toast.LENGTH_LONG).show();
	} else {
	    Toast.makeText(activity.getApplicationContext(), "上传到网络失败", Toast.LENGTH_LONG).show();
	}
    }

    @Override
    protected final void onPreExecute() {
	// Paired with the dismiss in onPostExecute.
	super.onPreExecute();
	activity.progressDialog.show();
    }
}
