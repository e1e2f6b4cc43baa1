/*
 * Fetches the system-configured activities list in the background. On the UI thread it closes the
 * progress dialog and parses the result. When at least one item comes back, it caches the list and
 * shows it.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class SysConfigActsTask extends AsyncTask<Object, Object, Object> {

    private ActActivity activity;
    private final ProgressDialog progressDialog;

    SysConfigActsTask(ActActivity actActivity, ProgressDialog progressDialog) {
        this.activity = actActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return RemoteService.getSysConfigActs();
    }

    @Override
    protected final void onPostExecute(Object result) {
        CallResult callResult = (CallResult) result;
        // The dialog closes before the success check, so a failed call clears it too.
        this.progressDialog.dismiss();
        if (callResult.isSuccess()) {
            List parseActs = RemoteJsonParser.parseActs(callResult);
            // A null or empty parse leaves both the cache and the screen untouched.
            if (parseActs != null && parseActs.size() > 0) {
                CacheService.saveNewAct(parseActs);
                this.activity.showItems(parseActs);
            }
        }
    }
}
