/*
 * Click listener that starts AlbumSettingActivity with an explicit intent carrying no extras. It
 * uses startActivity, so no result comes back to this activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenAlbumSettingsClickListener implements OnClickListener {
    private MoreActivity activity;

    OpenAlbumSettingsClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AlbumSettingActivity.class);
        activity.startActivity(intent);
    }

}
