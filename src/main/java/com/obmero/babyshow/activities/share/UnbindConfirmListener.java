/*
 * Finishes an unbind after confirmation. It clears the stored binding for the holder's type first,
 * then has the activity refresh that type's binding display and react to the cleared binding, and
 * only then closes the dialog.
 */
package com.obmero.babyshow.activities.share;

import android.content.DialogInterface;

import com.obmero.babyshow.share.OAuth2Factory;

final class UnbindConfirmListener implements DialogInterface.OnClickListener {

    private UnbindClickListener holder;

    UnbindConfirmListener(UnbindClickListener listener) {
        holder = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OAuth2Factory.getOAuth2(holder.shareType).clearBinding();
        ShareActivity.refreshShareBinding(holder.activity, holder.shareType);
        ShareActivity.onBindingCleared(holder.activity, holder.shareType);
        dialog.dismiss();
    }

}
