/*
 * Calls RemoteService.getSquareUpdate on its own thread and does nothing with the result.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.RemoteService;

final class SquareUpdateThread extends Thread {

	@Override
	public final void run() {
        RemoteService.getSquareUpdate();
	}

}
