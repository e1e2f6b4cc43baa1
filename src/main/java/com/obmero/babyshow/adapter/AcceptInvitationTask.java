/*
 * Sends an agree decision for one follow invitation off the UI thread. Back on the UI thread,
 * success hides the row's action view, shows a status text and a short toast. Failure restores the
 * action view, hides the status text and toasts any server error.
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

final class AcceptInvitationTask extends AsyncTask {

    private AcceptInvitationClickListener listener;
    private final NotificationFollowInvitation invitation;
    private final View view;
    private final TextView statusText;

    AcceptInvitationTask(AcceptInvitationClickListener listener, NotificationFollowInvitation invitation, View view, TextView statusText) {
        this.listener = listener;
        this.invitation = invitation;
        this.view = view;
        this.statusText = statusText;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The apply id goes over the wire as a decimal string, together with the fixed decision
        // value that marks acceptance.
        return RemoteService.dealFollowInvitation(String.valueOf(invitation.getApplyId()), "agree");
    }

    @Override
    protected void onPostExecute(final Object obj) {
        final CallResult cr = (CallResult) obj;
        // onPostExecute runs on the UI thread, so touching the views is allowed here; it assumes
        // dealFollowInvitation returns a non-null CallResult.
        if (cr.isSuccess()) {
            view.setVisibility(View.INVISIBLE);

            statusText.setText("你已同意对方的关注请求");
            statusText.setVisibility(View.VISIBLE);

            listener.adapter.activity.sendToastMessage("你已同意对方的关注请求", Toast.LENGTH_SHORT);
        } else {
            view.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);

            final String errorMsg = cr.getErrorMsg();
            // A blank or null error message shows no toast, leaving only the restored action view
            // as feedback.
            if (StringUtils.isNotBlank(errorMsg)) {
                ((AbstractActivity) listener.adapter.context).sendToastMessage(errorMsg, Toast.LENGTH_LONG);
            }
        }
    }
}
