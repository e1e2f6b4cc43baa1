/*
 * Fetches the acts configuration with RemoteService.getSysConfigActs in the background, then
 * parses the CallResult, saves a non-empty list through CacheService and passes it to
 * ActActivity.showItems.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class LoadActsTask extends AsyncTask {
    private ActActivity activity;

    LoadActsTask(ActActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        return RemoteService.getSysConfigActs();
    }

    protected final void onPostExecute(Object result) {
        CallResult callResult = (CallResult) result;
        // A failed call or a null or empty parse changes nothing: no cache write, no display and
        // no message.
        if (callResult.isSuccess()) {
            List acts = RemoteJsonParser.parseActs(callResult);
            if (acts != null && acts.size() > 0) {
                CacheService.saveNewAct(acts);
                this.activity.showItems(acts);
            }
        }
    }
}
