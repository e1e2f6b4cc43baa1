package com.obmero.babyshow.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.obmero.babyshow.R;
import com.obmero.babyshow.services.SchedulerReceiver;

/**
 * Home-screen widget of the anti-loss device (xml/widget_provider). Its buttons start
 * SchedulerReceiver with the link, alarm and settings actions; the service updates the widget as
 * the device connects and drops.
 */
public class FdqProvider extends AppWidgetProvider {

	private static PendingIntent serviceIntent(Context context, String action) {
		Intent intent = new Intent(context, SchedulerReceiver.class);
		intent.setAction(action);
		return PendingIntent.getService(context, 0, intent, 0);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_fdq);
		remoteViews.setOnClickPendingIntent(R.id.leftBtn, serviceIntent(context, SchedulerReceiver.LINK_ACTION));
		remoteViews.setOnClickPendingIntent(R.id.rightBtn, serviceIntent(context, SchedulerReceiver.ALARM_FDQ));
		remoteViews.setOnClickPendingIntent(R.id.setBtn, serviceIntent(context, SchedulerReceiver.SETTING_ACTION));
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}
}
