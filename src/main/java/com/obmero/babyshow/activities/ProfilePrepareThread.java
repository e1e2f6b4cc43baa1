/*
 * Background thread that asks RemoteService to prepare the given user's profile. userId must be a
 * numeric string, or parseInt throws.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.RemoteService;

final class ProfilePrepareThread extends Thread {

    private final String userId;

    ProfilePrepareThread(String userId) {
        this.userId = userId;
    }

    @Override
    public final void run() {
        RemoteService.prepareMyUserProfile(Integer.parseInt(userId));
    }
}
