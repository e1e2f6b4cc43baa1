/*
 * Closes the editing screen when the back button is tapped, by finishing the activity it was
 * given.
 */
package com.obmero.babyshow.app.imageglorify;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private ImageGlorifyActivity activity;
    
    BackClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
