/*
 * Pulls messages from the server through the remote service on a separate thread.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.RemoteService;

final class SyncMessageThread extends Thread {
    @Override
    public final void run() {
        RemoteService.syncMessageFromServer();
    }
}
