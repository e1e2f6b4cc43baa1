/*
 * Closes AlbumSettingActivity on any tap by calling finish, without setting a result or saving
 * anything here.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class FinishAlbumSettingClickListener implements android.view.View.OnClickListener {

    private AlbumSettingActivity activity;

    FinishAlbumSettingClickListener(AlbumSettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
