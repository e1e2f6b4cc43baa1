/*
 * Starts loading the next page of posts when the footer is tapped and more posts remain. The
 * footer caption changes to loading and its listener is removed, so repeat taps cannot start a
 * second LoadMoreTask2.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;

final class LoadMoreClickListener2 implements View.OnClickListener {

    HostPageActivity activity;

    LoadMoreClickListener2(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.dataSource != null && this.activity.dataSource.hasMore()) {
            this.activity.footerButton.setText(R.string.ui_button_caption_loading);
            this.activity.footerButton.setOnClickListener(null);
            new LoadMoreTask2(this).execute(new Void[0]);
        }
    }
}
