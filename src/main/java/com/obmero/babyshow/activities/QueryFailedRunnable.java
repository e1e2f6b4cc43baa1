/*
 * QueryUserProfileThread posts this to the UI thread when the profile query fails; it shows a
 * short failure toast through the activity.
 */
package com.obmero.babyshow.activities;

import android.widget.Toast;

final class QueryFailedRunnable implements Runnable {

    private QueryUserProfileThread owner;

    QueryFailedRunnable(QueryUserProfileThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.sendToastMessage("查询失败", Toast.LENGTH_SHORT);

    }

}
