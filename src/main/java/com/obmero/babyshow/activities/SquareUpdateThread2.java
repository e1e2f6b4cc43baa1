/*
 * Calls the remote square update request on a separate thread.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.RemoteService;

final class SquareUpdateThread2 extends Thread {
    @Override
    public final void run() {
        RemoteService.getSquareUpdate();
    }
}
