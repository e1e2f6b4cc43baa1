/*
 * Sends a ban decision for one follow invitation off the UI thread, then updates the row on the UI
 * thread. Success hides the action view and shows a refusal status text, with no toast. Failure
 * restores the action view and toasts any non-blank server error.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class BanInvitationTask extends AsyncTask {

    private BanInvitationClickListener listener;
    private final NotificationFollowInvitation invitation;
    private final View view;
    private final TextView statusText;

    BanInvitationTask(BanInvitationClickListener listener, NotificationFollowInvitation invitation, View view, TextView statusText) {
        this.listener = listener;
        this.invitation = invitation;
        this.view = view;
        this.statusText = statusText;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The apply id is sent as a decimal string along with the fixed decision value that marks
        // refusal.
        return RemoteService.dealFollowInvitation(String.valueOf(invitation.getApplyId()), "ban");
    }

    @Override
    protected void onPostExecute(final Object obj) {
        final CallResult cr = (CallResult) obj;
        // Assumes dealFollowInvitation always returns a non-null CallResult, since isSuccess is
        // called without a check.
        if (cr.isSuccess()) {
            view.setVisibility(View.INVISIBLE);

            statusText.setText("你拒绝了对方加关注的请求");
            statusText.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);

            final String errorMsg = cr.getErrorMsg();
            // A blank or null error message leaves the restored action view as the only feedback.
            if (StringUtils.isNotBlank(errorMsg)) {
                ((AbstractActivity) listener.adapter.context).sendToastMessage(errorMsg, Toast.LENGTH_LONG);
            }
        }
    }
}
