/*
 * Forwards each tap on its view to BabyProfileActivity.showDeleteDialog for the owning activity,
 * holding no state beyond that activity reference.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class BabyProfileActionClickListener implements android.view.View.OnClickListener {

    private BabyProfileActivity activity;

    BabyProfileActionClickListener(BabyProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        BabyProfileActivity.showDeleteDialog(activity);
    }
}
