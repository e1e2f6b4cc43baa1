/*
 * Send button for the private-message editor. It reads the typed text and rejects blank input with
 * a short toast. Otherwise it shows a progress dialog and starts SendPrivateMsgTask, which takes
 * over the dialog and dismisses it.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class PrivateMsgSendListener implements View.OnClickListener {

    PrivateMsgEditActivity activity;

    PrivateMsgSendListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {

        final String message = activity.editText.getText().toString();
        // The blank check runs before the dialog is created, so an empty message never opens a
        // dialog or reaches the network.
        if (StringUtils.isBlank(message)) {
            activity.sendToastMessage("私信内容不能为空", Toast.LENGTH_SHORT);
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(R.string.dialog_tilte);
        dialog.setMessage(activity.getString(R.string.dialog_sendMessage));
        dialog.show();

        final SendPrivateMsgTask task = new SendPrivateMsgTask(this, message, dialog);
        task.execute();

    }

}
