/*
 * Click listener that does nothing, though registering it still makes the view clickable.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

    }

}
