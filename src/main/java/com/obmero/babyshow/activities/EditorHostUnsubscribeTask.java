/*
 * Unsubscribes from the host page's editor through RemoteService in the background. On success it
 * restores the follow button's subscribe label, shows a fixed confirmation toast and clears
 * isBook. On failure it shows the returned error message when one exists.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class EditorHostUnsubscribeTask extends AsyncTask<Void, Void, CallResult> {
    private EditorHostSubscribeClickListener listener;

    EditorHostUnsubscribeTask(EditorHostSubscribeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected final CallResult doInBackground(Void[] params) {
        return RemoteService.unbookEditor(this.listener.activity.editorId);
    }

    @Override
    protected final void onPostExecute(CallResult result) {
        CallResult callResult = result;
        if (!callResult.isSuccess()) {
            String errorMsg = callResult.getErrorMsg();
            // A blank or missing error message produces no toast, and isBook keeps its value.
            if (StringUtils.isNotBlank(errorMsg)) {
                this.listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            this.listener.activity.followButton.setText(R.string.host_subscribe_btn_txt);
            this.listener.activity.sendToastMessage("取消订阅成功", Toast.LENGTH_SHORT);
            this.listener.activity.isBook = false;
        }
    }
}
