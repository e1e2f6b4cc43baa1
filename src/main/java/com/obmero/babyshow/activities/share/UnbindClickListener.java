/*
 * Click handler for a share type's binding control. A bound type gets a confirmation dialog before
 * it is unbound, while an unbound type goes straight to authorization. The positive button hands
 * off to UnbindConfirmListener, which reads this listener's activity and shareType fields.
 */
package com.obmero.babyshow.activities.share;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class UnbindClickListener implements View.OnClickListener {
    ShareActivity activity;
    ShareType shareType;

    public UnbindClickListener(ShareActivity activity, ShareType shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public final void onClick(View v) {
        if (OAuth2Factory.getOAuth2(shareType).isBinded()) {
            AlertDialog.Builder unbindConfirm = new AlertDialog.Builder(v.getContext());
            unbindConfirm.setIcon(android.R.drawable.ic_dialog_alert);
            unbindConfirm.setTitle("取消绑定");
            // The message embeds the type's name as returned by getCnName.
            unbindConfirm.setMessage("你确定要取消" + shareType.getCnName() + "的绑定吗?");
            unbindConfirm.setPositiveButton(R.string.btn_no, new UnbindConfirmListener(this));
            unbindConfirm.setNegativeButton(R.string.btn_cancel, new DialogDismissListener());
            unbindConfirm.show();
        } else {
            ShareActivity.authorize(activity, shareType);
        }
    }

}
