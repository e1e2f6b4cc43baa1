/*
 * Click listener that takes clicks and does nothing with them.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
