/*
 * Loads the comments for the activity's subject in the background. Then, on the UI thread, it
 * swaps the progress bar for the send button before building the pages from the result.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.List;

final class SubjectCommentsLoadTask extends AsyncTask<Void, Void, List> {

    private SubjectCommentsActivity activity;

    SubjectCommentsLoadTask(final SubjectCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final List doInBackground(final Void... params) {
        return activity.fetchComments(activity.subjectId);
    }

    @Override
    protected final void onPostExecute(final List result) {
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A null result, not an empty list, is what triggers the no-new-comments toast.
        if (result != null) {
            activity.initPages(result);
        } else {
            activity.sendToastMessage("没有新的评论了哦", Toast.LENGTH_SHORT);
        }
    }

}
