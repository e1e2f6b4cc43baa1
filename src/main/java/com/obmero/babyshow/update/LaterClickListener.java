/*
 * Handles the "later" button of the update-confirm dialog. It clears the shared update state,
 * turns the warning flag off unless the update is forced, and queues the follow-up callback on the
 * UI handler if one was passed.
 */
package com.obmero.babyshow.update;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {

    private Updater updater;

    private final Runnable callback;

    LaterClickListener(Updater updater, Runnable runAfterUpdate) {
        this.updater = updater;
        this.callback = runAfterUpdate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Updater.state = null;

        if (!UpdateConfig.isForceUpdate()) {
            UpdateConfig.setNeedToWarn(false);
        }

        if (callback != null) {
            updater.activity.uiHandler.post(callback);
        }
    }
}
