/*
 * Runs on the UI thread after a successful bind and passes the new address to the activity, which
 * it reaches through the thread and its listener.
 */
package com.obmero.babyshow.activities;

final class BindEmailSuccessRunnable implements Runnable {

    private BindEmailThread owner;
    private final String email;

    BindEmailSuccessRunnable(BindEmailThread owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void run() {
        owner.owner.activity.updateBindedEmail(email);
    }

}
