/*
 * Click listener that starts CloudSyncManagerAcitivity through an explicit intent without extras,
 * and expects no result since startActivity is used.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenCloudSyncClickListener implements OnClickListener {
    private MoreActivity activity;

    OpenCloudSyncClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CloudSyncManagerAcitivity.class);
        activity.startActivity(intent);
    }

}
