/*
 * Runs on the UI thread after the profile query succeeds and opens the email-bind dialog on the
 * activity reached through the thread.
 */
package com.obmero.babyshow.activities;

final class RefreshProfileRunnable implements Runnable{

    private QueryUserProfileThread owner;

    RefreshProfileRunnable(QueryUserProfileThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showEmailBindDialog();

    }

}
