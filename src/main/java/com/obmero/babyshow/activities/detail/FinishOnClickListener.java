/*
 * Closes the ActWebViewDetailActivity it was built with on every click, without setting a result.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    private ActWebViewDetailActivity activity;

    FinishOnClickListener(ActWebViewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
