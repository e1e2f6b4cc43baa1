/*
 * Click handler that closes the share screen by finishing the activity.
 */
package com.obmero.babyshow.activities.share;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private ShareActivity activity;

    CloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
