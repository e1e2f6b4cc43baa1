/*
 * Works like ResourceOptionClickListener but passes true to the same share methods.
 * ShowOptionsDialogListener attaches it to the dialog's save button.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Handles the send-to-a-WeChat-friend option of the options dialog.
 */
final class ResourceOptionConfirmClickListener implements OnClickListener {
    private ShowOptionsDialogListener owner;
    private final AlertDialog dialog;

    ResourceOptionConfirmClickListener(ShowOptionsDialogListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only IMAGE, NOTE and VIDEO are handled. For any other type the click does nothing and
        // the dialog is not dismissed.
        switch (owner.host.resource.getType()) {
            case IMAGE: {
                ResourceDetailView.shareImageToWeixin(owner.host, true);
                // Dismissal follows the share call, so the dialog is still showing while the send
                // method runs.
                dialog.dismiss();
                break;
            }
            case NOTE: {
                ResourceDetailView.shareTextToWeixin(owner.host, true);
                dialog.dismiss();
                break;
            }
            case VIDEO: {
                ResourceDetailView.shareVideoToWeixin(owner.host, true);
                dialog.dismiss();
                break;
            }
        }
    }
}
