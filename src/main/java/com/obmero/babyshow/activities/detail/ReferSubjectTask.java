/*
 * Background job that forwards the activity's subject with the typed text through
 * RemoteService.referSubject. The remote result decides the feedback: on success a long toast is
 * shown and the activity is finished, and on failure the server's error or a fallback message is
 * shown. The progress dialog passed in by the submit listener is dismissed in onPostExecute, after
 * the work.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class ReferSubjectTask extends AsyncTask<Object, Object, Object> {

    private ReferSubjectSubmitListener owner;

    private final String message;
    private final ProgressDialog dialog;

    ReferSubjectTask(final ReferSubjectSubmitListener listener, final String message,
            final ProgressDialog dialog) {
        super();
        this.owner = listener;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground(final Object... params) {

        // This runs in doInBackground, off the UI thread; the subject id is read from the activity
        // through the owning listener.
        final CallResult result = RemoteService.referSubject(owner.activity.subjectId, message);

        if (result.isSuccess()) {
            owner.activity.sendToastMessage("转发成功", Toast.LENGTH_LONG);
            owner.activity.finish();
        } else {
            String errMsg = result.getErrorMsg();
            // A null or blank server message falls back to the built-in retry text.
            if (StringUtils.isBlank(errMsg)) {
                errMsg = "转发失败，请稍后再试.";
            }
            owner.activity.sendToastMessage(errMsg, Toast.LENGTH_LONG);
        }

        return null;

    }

    @Override
    protected final void onPostExecute(final Object obj) {
        // After a successful refer the activity is already finishing, so the dialog is dismissed
        // before returning early.
        if (owner.activity == null || owner.activity.isFinishing()) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
    }

}
