/*
 * Accepts a pending follow invitation on a background thread, then updates the row's views on the
 * UI thread. doInBackground sends the apply id with the action "agree" to RemoteService.
 * onPostExecute shows the view again on failure, or swaps it for a confirmation text on success.
 * After a successful accept it checks the inviter's follow state and follow rule to decide whether
 * to offer following them back.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class AcceptFollowTask extends AsyncTask<Void, Void, CallResult> {

    /**
     * Supplies the adapter whose context and activity show the toasts and the input dialog.
     */
    private InvitationAcceptListener holder;

    private final NotificationFollowInvitation invitation;

    private final View view;

    private final TextView textView;

    AcceptFollowTask(InvitationAcceptListener holder,
            NotificationFollowInvitation invitation, View view, TextView textView) {
        this.holder = holder;
        this.invitation = invitation;
        this.view = view;
        this.textView = textView;
    }

    @Override
    protected CallResult doInBackground(Void... params) {
        // The apply id goes out as a string, e.g. 42 becomes "42".
        CallResult result = RemoteService.dealFollowInvitation(String
                .valueOf(invitation.getApplyId()), "agree");
        return result;
    }

    @Override
    protected void onPostExecute(CallResult result) {

        // On failure the view is made visible again and the text hidden. A blank error message
        // shows no toast.
        if (!result.isSuccess()) {
            view.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            String errorMsg = result.getErrorMsg();
            // The adapter's context must be an AbstractActivity, or this cast fails.
            if (StringUtils.isNotBlank(errorMsg)) {
                ((AbstractActivity) holder.adapter.context).sendToastMessage(
                        errorMsg, Toast.LENGTH_LONG);
            }
        } else {
            view.setVisibility(View.INVISIBLE);
            textView.setText("你已同意对方的关注请求");
            textView.setVisibility(View.VISIBLE);
            ((AbstractActivity) holder.adapter.context).sendToastMessage("你已同意对方的关注请求", Toast.LENGTH_SHORT);

            // Only an inviter who is not yet followed gets a follow-back path. Rule 1 opens the
            // input dialog for their user id, rule 9 only shows a toast, and any other rule does
            // nothing.
            UserProfile user = invitation.getUser();
            if (user.isFollowed()) {
                holder.adapter.activity.sendToastMessage("你已经关注过对方",
                        Toast.LENGTH_SHORT);
            } else if (1 == user.getFollowRule()) {
                NotificationListAdapter.showInputDialog(holder.adapter, user.getUserId());
            } else if (9 == user.getFollowRule()) {
                holder.adapter.activity.sendToastMessage("该用户不允许被别人关注",
                        Toast.LENGTH_SHORT);
            } else {
                // other follow rules need no action here
                user.getFollowRule();
            }
        }
    }
}
