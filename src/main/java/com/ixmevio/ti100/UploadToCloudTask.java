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

    private Boolean uploadToServer() {
	try {
	    JSONObject jo = new JSONObject();
	    jo.put("Regcode", activity.cloudRecord.getRegcode());
	    jo.put("LastDateTime", activity.dateFormat.format(new Date()));

	    JSONArray favorites = new JSONArray();
	    List<FavoriteRecord> favoriteList = activity.recordRepository.listTimers();
	    for (FavoriteRecord fs : favoriteList) {
		JSONObject jof = new JSONObject();
		jof.put("PaperGroupItemID", fs.getPaperGroupItemId());
		jof.put("CourseID", fs.getCourseId());
		jof.put("PaperID", fs.getPaperId());
		jof.put("Write", fs.getWrite());
		jof.put("Createdate", fs.getCreatedate());
		favorites.put(jof);
	    }
	    jo.put("Favorites", favorites);

	    JSONArray mistakes = new JSONArray();
	    List<ErrorRecord> errorList = activity.recordRepository.listComments();
	    for (ErrorRecord es : errorList) {
		JSONObject jom = new JSONObject();
		jom.put("PaperGroupItemID", es.getPaperGroupItemId());
		jom.put("CourseID", es.getCourseId());
		jom.put("PaperID", es.getPaperId());
		jom.put("Write", es.getWrite());
		jom.put("Createdate", es.getCreatedate());
		mistakes.put(jom);
	    }
	    jo.put("Mistakes", mistakes);

	    JSONArray notes = new JSONArray();
	    List<Note> noteList = activity.recordRepository.listWrong();
	    for (Note es : noteList) {
		JSONObject jon = new JSONObject();
		jon.put("PaperGroupItemID", es.getPaperGroupItemId());
		jon.put("CourseID", es.getCourseId());
		jon.put("PaperID", es.getPaperId());
		jon.put("Createdate", es.getCreatedate());
		jon.put("Content", es.getContent());
		notes.put(jon);
	    }
	    jo.put("Notes", notes);

	    JSONArray remembers = new JSONArray();
	    List<RecallRecord> recallList = activity.recordRepository.listMocks();
	    for (RecallRecord rs : recallList) {
		JSONObject jor = new JSONObject();
		jor.put("PaperGroupItemID", rs.getPaperGroupItemId());
		jor.put("CourseID", rs.getCourseId());
		jor.put("PaperID", rs.getPaperId());
		jor.put("Lastdate", rs.getLastDate());
		jor.put("Step", rs.getStep());
		jor.put("Write", rs.getWrite());
		remembers.put(jor);
	    }
	    jo.put("Remembers", remembers);

	    JSONArray paperWrites = new JSONArray();
	    List<PaperRecord> paperList = activity.recordRepository.listRanks();
	    for (PaperRecord ps : paperList) {
		JSONObject jop = new JSONObject();
		jop.put("PaperGroupItemID", ps.getPaperGroupItemId());
		jop.put("CourseID", ps.getCourseId());
		jop.put("PaperID", ps.getPaperId());
		jop.put("WriteDatetime", ps.getWriteDatetime());
		jop.put("Write", ps.getWrite());
		paperWrites.put(jop);
	    }
	    jo.put("PaperWrites", paperWrites);

	    JSONArray paperCards = new JSONArray();
	    List<ExamRecord> examList = activity.recordRepository.listProgress();
	    for (ExamRecord es : examList) {
		JSONObject jopc = new JSONObject();
		jopc.put("SpendTime", es.getSpendTime());
		jopc.put("CourseID", es.getCourseId());
		jopc.put("PaperID", es.getPaperId());
		jopc.put("ObtainScore", es.getObtainScore());
		jopc.put("IsSubmit", es.isSumbmit());
		jopc.put("Position", es.getPosition());
		paperCards.put(jopc);
	    }
	    jo.put("PaperCards", paperCards);

	    Map<String, String> param = new HashMap<String, String>();
	    param.put("json", jo.toString());
	    Log.i("SetJson", "payload length " + jo.toString().length());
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
	super.onPreExecute();
	activity.progressDialog.show();
    }
}
