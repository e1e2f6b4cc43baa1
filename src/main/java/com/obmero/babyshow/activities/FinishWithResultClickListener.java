/*
 * On click, syncs GuideUserToFollow's follow state and finishes it; when followMap is not empty,
 * it first sets a result with ChangedFollowing true, which BaseUserListActivity uses to reload.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FinishWithResultClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    FinishWithResultClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Syncing happens before the emptiness check, so the check sees followMap after the sync.
        this.activity.syncFollowState();
        // With an empty map no result is set, so the caller's onActivityResult gets no RESULT_OK
        // and does not reload.
        if (!this.activity.followMap.isEmpty()) {
            Intent result = new Intent();
            result.putExtra("ChangedFollowing", true);
            // RESULT_OK is the code BaseUserListActivity waits for before it reloads.
            this.activity.setResult(Activity.RESULT_OK, result);
        }
        this.activity.finish();
    }
}
