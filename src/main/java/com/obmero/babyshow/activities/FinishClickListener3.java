/*
 * Click handler that closes the province screen by calling finish on its ProvinceActivity for any
 * click.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {
    private ProvinceActivity activity;

    FinishClickListener3(ProvinceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
