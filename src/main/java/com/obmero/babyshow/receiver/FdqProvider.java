/*
 * Builds the widget's views each time the system asks for an update and applies one RemoteViews to
 * every widget id passed in. The left button's icon shows whether Config reports the device as
 * connected. Each of the three buttons gets a PendingIntent that starts SchedulerReceiver with the
 * action for that button.
 */
package com.obmero.babyshow.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.services.SchedulerReceiver;

/**
 * 防丢器桌面小部件：左键打开应用，右键连接或断开防丢器，设置键打开防丢器设置。按键都交给
 * SchedulerReceiver 处理，它也在防丢器状态变化时更新这个小部件。
 */
public class FdqProvider extends AppWidgetProvider {

	/**
	 * PendingIntent.getService starts SchedulerReceiver as a service, not through a broadcast; the
	 * action string is how it tells which button was pressed, and each button also has its own
	 * request code.
	 */
	private static PendingIntent serviceIntent(Context context, int requestCode, String action) {
		Intent intent = new Intent(action);
		intent.setClass(context, SchedulerReceiver.class);
		return PendingIntent.getService(context, requestCode, intent, 0);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_fdq);
		// The icon is chosen only while onUpdate runs, so it changes only when the widget is
		// updated again.
		remoteViews.setImageViewResource(R.id.leftBtn,
				Config.isFdqConnected() ? R.drawable.default_fdq : R.drawable.hintfdq_icon);
		remoteViews.setImageViewResource(R.id.rightBtn, R.drawable.fdq_undistubed);
		remoteViews.setTextViewText(R.id.rightTxt, context.getString(R.string.disturb));
		remoteViews.setImageViewResource(R.id.setBtn, R.drawable.fdq_setting);
		remoteViews.setTextViewText(R.id.setTxt, context.getString(R.string.settings));
		// Each press goes to SchedulerReceiver, never straight to an activity; the left button's
		// action opens the app from there.
		remoteViews.setOnClickPendingIntent(R.id.leftBtn,
				serviceIntent(context, 1, SchedulerReceiver.START_DOMI_ACTION));
		remoteViews.setOnClickPendingIntent(R.id.rightBtn,
				serviceIntent(context, 2, SchedulerReceiver.LINK_ACTION));
		remoteViews.setOnClickPendingIntent(R.id.setBtn,
				serviceIntent(context, 3, SchedulerReceiver.SETTING_ACTION));
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}
}
