/*
 * Handles the share button of the options dialog. It needs a network connection and a fully
 * uploaded resource; only then does it dismiss the dialog and open ShareActivity with the resource
 * id.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.share.ShareActivity;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.utils.NetworkUtils;

final class ShareClickListener implements OnClickListener {
    private ShowOptionsDialogListener owner;
    private final AlertDialog dialog;

    ShareClickListener(ShowOptionsDialogListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no connection it shows a toast and returns, leaving the dialog open.
        if (!NetworkUtils.hasConnection()) {
            owner.host.flipper.sendToastMessage("网络不可用,暂时不能分享哦", Toast.LENGTH_SHORT);
            return;
        }
        // Any upload status other than UPLOADED shows the upload-waiting string as a long toast
        // and keeps the dialog open.
        if (!owner.host.resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
            owner.host.flipper.sendToastMessage(
                    owner.host.flipper.getResources().getString(R.string.info_upload_waiting),
                    Toast.LENGTH_LONG);
        } else {
            dialog.dismiss();
            Intent intent = new Intent();
            // ShareActivity receives only the local id, not the resource object.
            intent.putExtra("id", owner.host.resource.getId());
            intent.setClass(v.getContext(), ShareActivity.class);
            v.getContext().startActivity(intent);
        }
    }
}
