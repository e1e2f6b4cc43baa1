/*
 * Opens SearchV2Activity with an explicit intent when clicked. The content flow activity is not
 * finished, so it stays beneath the search screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ContentFlowSearchClickListener implements OnClickListener {
    private ContentFlowActivity activity;

    ContentFlowSearchClickListener(ContentFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SearchV2Activity.class);
        this.activity.startActivity(intent);
    }
}
