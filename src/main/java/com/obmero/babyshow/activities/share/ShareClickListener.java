/*
 * Share button handler. With no type selected it asks the user to pick one. Otherwise it shows a
 * progress dialog titled with share_hint plus the type's display name, and starts ShareThread with
 * this listener and that dialog.
 */
package com.obmero.babyshow.activities.share;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class ShareClickListener implements View.OnClickListener {

    ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedType == null) {
            activity.sendToastMessage("请选择分享方式", Toast.LENGTH_SHORT);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getString(R.string.share_hint)
                    + activity.selectedType.getCnName());
            progressDialog.show();
            new ShareThread(this, progressDialog).start();
        }
    }
}
