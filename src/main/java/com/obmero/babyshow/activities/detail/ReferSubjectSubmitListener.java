/*
 * Submit button for forwarding a subject. It reads the typed text, shows a progress dialog and
 * starts ReferSubjectTask, which owns the dialog from then on.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.R;

final class ReferSubjectSubmitListener implements View.OnClickListener {

    ReferSubjectActivity activity;

    ReferSubjectSubmitListener(final ReferSubjectActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {

        // Unlike the private-message send, empty text is not rejected here; it goes to the remote
        // call unchanged.
        final String message = activity.editText.getText().toString();

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(R.string.dialog_tilte);
        dialog.setMessage(activity.getString(R.string.dialog_resendSubject));
        dialog.show();

        final ReferSubjectTask task = new ReferSubjectTask(this, message, dialog);
        task.execute();

    }

}
