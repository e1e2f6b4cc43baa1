/*
 * Forwards each tap to SearchV2Activity, which decides what to open. The tapped view is not
 * consulted.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Hands the tap to the activity's openSameCity.
 */
final class SearchV2ClickListener implements View.OnClickListener {
    /**
     * The only state held is this activity reference, set once by the constructor.
     */
    private SearchV2Activity activity;

    SearchV2ClickListener(SearchV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        this.activity.openSameCity();
    }
}
