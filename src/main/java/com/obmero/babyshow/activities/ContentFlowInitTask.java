/*
 * Loads the current user's content flow off the main thread. Back on the main thread, an empty
 * list swaps the content layout for the guide layout, and a non-empty list is handed to
 * initContentFlow. The progress dialog passed in is dismissed on every path.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class ContentFlowInitTask extends AsyncTask<Void, Void, List> {
    private ContentFlowActivity activity;
    private final ProgressDialog dialog;

    ContentFlowInitTask(ContentFlowActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected final List doInBackground(Void[] params) {
        return this.activity.loadContents(this.activity.currentUserId);
    }

    @Override
    protected final void onPostExecute(List result) {
        // On null the screen is left unchanged and only the dialog closes.
        if (result == null) {
            this.dialog.dismiss();
            return;
        }
        if ((result != null) && (result.size() == 0)) {
            this.activity.guideLayout.setVisibility(View.VISIBLE);
            this.activity.contentLayout.setVisibility(View.GONE);
            this.dialog.dismiss();
            return;
        }
        this.activity.initContentFlow(result);
        this.dialog.dismiss();
    }
}
