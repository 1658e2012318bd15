package com.ixmevio.ti100;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.ti100.model.Paper;
import com.ixmevio.ti100.model.PaperListItem;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the error-list entries on a background thread and hands them to the activity's list on the
 * UI thread.
 */
final class ErrorListLoadTask extends AsyncTask {
  ErrorListLoadTask(ErrorListActivity activity) {
    super();
    this.activity = activity;
  }

  protected final Object doInBackground(Object... unused) {
    List<PaperListItem> items = new ArrayList<PaperListItem>();
    List<Integer> paperIds = activity.recordRepository.listMistakePaperIds();
    Iterator<Integer> itr = paperIds.iterator();
    Paper paper;
    Question question;

    while (itr.hasNext()) {
      int paperId = itr.next();
      // Papers that no longer exist are skipped.
      paper = activity.examRepository.getPaper(paperId);

      if (paper != null) {
        PaperListItem item = new PaperListItem();
        List<ErrorRecord> records = activity.recordRepository.listMistakes(paperId);
        int total = 0;

        // Only records whose question still exists are counted.
        for (ErrorRecord record : records) {
          question = activity.examRepository.loadQuestion(record.getPaperGroupItemId(), false);

          if (question != null) {
            total++;
          }
        }

        // A paper is listed only if at least one recorded question still loads. The count text
        // is HTML, e.g. 3 gives "共<font color='red'>3 </font>题".
        if (total > 0) {
          String countText = "共<font color='red'>" + String.valueOf(total) + " </font>题";
          item.setPaperId(paper.getId());
          item.setTitle(paper.getName());
          item.setCountText(countText);
          items.add(item);
        }
      }
    }

    return items;
  }

  protected final void onPostExecute(Object result) {
    List<PaperListItem> items = (List<PaperListItem>) result;

    activity.stickyListView.requestLayout();
    activity.progressDialog.dismiss();
    // The list contents are replaced in place rather than the field being reassigned, and then the
    // adapter is notified.
    activity.errorItems.clear();
    activity.errorItems.addAll(items);
    activity.listAdapter.notifyDataSetChanged();

    // The empty view shows only when no paper had a countable error.
    if (activity.errorItems.size() == 0) {
      activity.emptyView.setVisibility(View.VISIBLE);
    } else {
      activity.emptyView.setVisibility(View.GONE);
    }

    super.onPostExecute(items);
  }

  protected final void onPreExecute() {
    activity.progressDialog.show();
    super.onPreExecute();
  }

  final ErrorListActivity activity;
}
