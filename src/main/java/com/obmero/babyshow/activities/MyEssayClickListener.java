/*
 * Switches to the essay screen with the same slide animation as the other tab listeners. It then
 * finishes the current screen, so these tab switches do not stack screens on the back stack.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.R;

final class MyEssayClickListener implements OnClickListener {
    private ContentBaseActivity activity;

    MyEssayClickListener(ContentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MyEssayActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        this.activity.finish();
    }

}
