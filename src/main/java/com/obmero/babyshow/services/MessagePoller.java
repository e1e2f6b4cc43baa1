/*
 * Polling step for PullInfoService. When the network is up, it fetches the counts of new system
 * messages and new private messages. For each count it builds a status-bar notification that opens
 * the matching activity, posting it when the count is positive and cancelling it when the count is
 * zero. Ids 1 and 2 keep the two kinds apart, so each update replaces the previous one of its
 * kind. Whatever the outcome, it ends by calling the service's postDelayed.
 */
package com.obmero.babyshow.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.NotificationV2Activity;
import com.obmero.babyshow.activities.PrivateMsgV2Activity;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class MessagePoller implements Runnable {
	private PullInfoService service;

	MessagePoller(PullInfoService s) {
		service = s;
	}

	public final void run() {
		if (NetworkUtils.hasConnection()) {
			CallResult result = RemoteService.getNewMessageCount();
			if (result.isSuccess()) {
				int sysNewCount = ((Integer) result.get("new_sys_message_count")).intValue();
				int pmNewCount = ((Integer) result.get("new_private_message_count")).intValue();
				// A negative count leaves that notification untouched.
				if (sysNewCount >= 0) {
					Notification notification = new Notification();
					notification.icon = R.drawable.baby_icon;
					// FLAG_AUTO_CANCEL removes the notification once the user taps it.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.tickerText = "您有" + sysNewCount + "条新消息";
					String title = "您有" + sysNewCount + "条新消息";
					Intent intent = new Intent();
					// A service has no activity task of its own, so an activity started from it
					// needs FLAG_ACTIVITY_NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(service, NotificationV2Activity.class);
					PendingIntent pending = PendingIntent.getActivity(service, 0, intent, 0);
					String name = "米格宝宝日记";
					notification.setLatestEventInfo(service, name, title, pending);
					if (sysNewCount > 0)
						service.notificationManager.notify(1, notification);
					else
						service.notificationManager.cancel(1);
				}
				if (pmNewCount >= 0) {
					Notification notification = new Notification();
					notification.icon = R.drawable.baby_icon;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.tickerText = "您有" + pmNewCount + "条新私信";
					String title = "您有" + pmNewCount + "条新私信";
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(service, PrivateMsgV2Activity.class);
					PendingIntent pending = PendingIntent.getActivity(service, 0, intent, 0);
					String name = "米格宝宝日记";
					notification.setLatestEventInfo(service, name, title, pending);
					if (pmNewCount > 0)
						service.notificationManager.notify(2, notification);
					else
						service.notificationManager.cancel(2);
				}
			}
		}

		service.postDelayed();
	}
}
