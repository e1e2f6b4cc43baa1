/*
 * Leaves ForumCommentActivity without posting. It returns RESULT_OK with the callback extra and
 * success=false, the same keys PostForumReplyTask sends with true, then finishes with the
 * hyperspace transition.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.R;

final class ReturnResultClickListener implements View.OnClickListener {

    private ForumCommentActivity activity;

    ReturnResultClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("callback", this.activity.callback);
        intent.putExtra("success", false);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hyperspace_in, R.anim.hyperspace_out);
    }
}
