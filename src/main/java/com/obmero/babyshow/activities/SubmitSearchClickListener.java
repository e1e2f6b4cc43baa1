package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class SubmitSearchClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    SubmitSearchClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // A blank keyword is rejected with a toast before any server work.
        if (StringUtils.isBlank(this.activity.searchKeyword)) {
            this.activity.sendToastMessage("搜索条件不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // The cached search is cleared and old results are dropped before the reload. refreshFollowers
        // is called directly, so the search-tab skip in RefreshFollowersRunnable does not apply.
        GuideUserToFollow.clearSearchCache(this.activity.userId);
        this.activity.searchUsers.clear();
        this.activity.refreshFollowers();
    }
}
