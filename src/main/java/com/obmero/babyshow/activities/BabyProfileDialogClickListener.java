/*
 * Opens the owning activity's managed dialog with id 1 on each tap, and showDialog creates that
 * dialog on first use.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class BabyProfileDialogClickListener implements View.OnClickListener {

    private BabyProfileActivity activity;

    BabyProfileDialogClickListener(BabyProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.showDialog(1);
    }
}
