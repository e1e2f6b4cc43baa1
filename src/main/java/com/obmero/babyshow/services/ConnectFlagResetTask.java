/*
 * Timer task that clears the receiver's isConnect flag, ending the window in which alarms are
 * skipped.
 */
package com.obmero.babyshow.services;

import java.util.TimerTask;

final class ConnectFlagResetTask extends TimerTask {
	private SchedulerReceiver receiver;

	ConnectFlagResetTask(SchedulerReceiver r) {
		receiver = r;
	}

	public final void run() {
		receiver.isConnect = false;
	}
}
