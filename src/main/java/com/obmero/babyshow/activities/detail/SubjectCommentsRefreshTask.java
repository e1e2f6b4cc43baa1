/*
 * Quiet reload of comments. It fetches them off the UI thread, and only when a list comes back
 * does it rebuild the pages and scroll the list to the top; a null result changes nothing and
 * shows no message.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;

import java.util.List;

final class SubjectCommentsRefreshTask extends AsyncTask<Void, Void, List> {

    private SubjectCommentsActivity activity;

    SubjectCommentsRefreshTask(final SubjectCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final List doInBackground(final Void... params) {
        return activity.fetchComments(activity.subjectId);
    }

    @Override
    protected final void onPostExecute(final List result) {
        if (result != null) {
            activity.initPages(result);
            activity.commentsList.setSelection(0);
        }
    }

}
