/*
 * Handles cancelling the update-confirm dialog, for example with back: it queues the caller's
 * follow-up on the activity's UI handler, if one was given, and clears the shared update state.
 */
package com.obmero.babyshow.update;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnCancelListener {

    private Updater updater;

    private final Runnable callback;

    ConfirmCancelListener(Updater updater, Runnable runAfterUpdate) {
        this.updater = updater;
        this.callback = runAfterUpdate;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) {
            updater.activity.uiHandler.post(callback);
        }

        Updater.state = null;
    }

}
