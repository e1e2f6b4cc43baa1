/*
 * Forwards a click on its view to the activity's showExpTip and holds no state besides the
 * activity.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class ExpTipClickListener implements OnClickListener {
    private MoreActivity activity;

    ExpTipClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExpTip();
    }

}
