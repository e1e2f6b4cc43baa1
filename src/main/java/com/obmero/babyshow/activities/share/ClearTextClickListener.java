/*
 * Click handler that empties the share text field.
 */
package com.obmero.babyshow.activities.share;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    private ShareActivity activity;

    ClearTextClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.editText.setText("");
    }
}
