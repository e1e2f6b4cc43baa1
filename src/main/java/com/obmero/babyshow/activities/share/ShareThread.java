/*
 * Runs the share for the activity's selected type and resource off the UI thread, then reports
 * back through the activity's handler. A message with code 1 carries a result text under the key
 * "message", and a message with code 2 follows only on success. Whatever the outcome, the selected
 * type is saved as the last share type and the progress dialog is dismissed.
 */
package com.obmero.babyshow.activities.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import com.obmero.babyshow.share.ShareConfig;
import com.obmero.babyshow.utils.DebugUtils;

final class ShareThread extends Thread {

    private ShareClickListener host;
    private final ProgressDialog progressDialog;

    ShareThread(ShareClickListener host, ProgressDialog dialog) {
        this.host = host;
        progressDialog = dialog;
    }

    @Override
    public final void run() {
        try {
            ShareActivity.share(host.activity, host.activity.selectedType,
                    host.activity.resource);
            Message message = Message.obtain(host.activity.handler, 1);
            Bundle data = new Bundle();
            data.putString("message", "分享成功");
            message.setData(data);
            host.activity.handler.sendMessage(message);
            Message cancelMsg = Message.obtain(host.activity.handler, 2);
            host.activity.handler.sendMessage(cancelMsg);
        } catch (Exception e) {
            DebugUtils.error("SA.onCreate", e);
            Message message = Message.obtain(host.activity.handler, 1);
            Bundle data = new Bundle();
            data.putString("message", "分享失败");
            message.setData(data);
            host.activity.handler.sendMessage(message);
        } finally {
            ShareConfig.setLastShareType(host.activity.selectedType);
            progressDialog.dismiss();
        }
    }

}
