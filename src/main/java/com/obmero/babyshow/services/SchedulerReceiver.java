/*
 * Started service that acts on the action string of each intent delivered to onStartCommand. It
 * launches the start screen, forwards link and settings requests as broadcasts once a companion
 * package is found, and plays a looping full-volume alarm with vibration on NOTIFY_OFF. It also
 * redraws the home-screen widget to match. The isConnect flag, raised for five seconds by a link
 * request and cleared by a Timer task, marks a disconnect as expected: the alarm is skipped and
 * the widget shows the manual state. onCreate must run first, because it creates the player, audio
 * manager and vibrator that the alarm code uses.
 */
package com.obmero.babyshow.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.receiver.FdqProvider;
import com.obmero.babyshow.utils.DebugUtils;

import java.io.IOException;
import java.util.Timer;

public class SchedulerReceiver extends Service {

	/**
	 * onStartCommand dispatches on these strings; LINK_ACTION, SETTING_ACTION, ALARM_FDQ and
	 * OFF_ALARM_FDQ are also re-sent as broadcasts with the same action.
	 */
	public static final String NOTIFY_ON = "com.obmero.connected";
	public static final String NOTIFY_OFF = "com.obmero.unconnected";
	public static final String ALARM_FDQ = "com.android.eureka.MIGEBABY_ALARMON";
	public static final String ALARM_FDQRINGING_OFF = "com.obmero.fdqalarmoff";
	public static final String OFF_ALARM_FDQ = "com.android.eureka.MIGEBABY_ALARMOFF";
	public static final String ALARM_RINGING = "com.obmero.fdqalarmon";
	public static final String LINK_ACTION = "com.android.eureka.MIGEBABY_LINK";
	public static final String START_ALARM = "com.obmero.startalarm";
	public static final String STOP_ALARM = "com.obmero.stopalarm";
	public static final String SETTING_ACTION = "com.android.eureka.MIGEBABY_SETTINGS";
	public static final String START_DOMI_ACTION = "com.obmero.start";

	private PackageManager pm;
	private PackageInfo packageInfo;
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private Vibrator vibrator;
	/**
	 * Single timer thread that runs the flag-reset tasks; once onDestroy cancels it, any further
	 * schedule call throws IllegalStateException.
	 */
	private Timer timer = new Timer();
	/**
	 * Package-visible so ConnectFlagResetTask can clear it; it is set only by processLinkEvent
	 * while Config reports a connection.
	 */
	boolean isConnect;
	private Handler handler = new Handler(Looper.getMainLooper());

	private void startInstallActivity() {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClassName(this, "com.obmero.babyshow.activities.InstallFdqActivity");
		startActivity(intent);
	}

	/**
	 * The broadcast is sent only when Config reports a connection; otherwise a short toast is
	 * shown and nothing is sent.
	 */
	public void alarmFdq() {
		if (!Config.isFdqConnected()) {
			Toast.makeText(this, "您尚未连接防丢器", Toast.LENGTH_SHORT).show();
			return;
		}
		sendBroadcast(new Intent(ALARM_FDQ));
	}

	public void offAlarmFdq() {
		if (!Config.isFdqConnected()) {
			Toast.makeText(this, "您尚未连接防丢器", Toast.LENGTH_SHORT).show();
			return;
		}
		sendBroadcast(new Intent(OFF_ALARM_FDQ));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		mediaPlayer = new MediaPlayer();
		if (pm == null) {
			pm = getPackageManager();
		}
		try {
			packageInfo = pm.getPackageInfo("com.miberia.rtrivr", 0);
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Config.setHasConnected(false);
		timer.cancel();
		vibrator.cancel();
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart can deliver a null intent; such calls, and intents without an action,
		// fall through to the default result.
		if (intent == null || intent.getAction() == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (START_DOMI_ACTION.equals(intent.getAction())) {
			startBabyshow();
		} else if (SETTING_ACTION.equals(intent.getAction())) {
			processSetEvent();
		} else if (LINK_ACTION.equals(intent.getAction())) {
			processLinkEvent();
		} else if (START_ALARM.equals(intent.getAction())) {
			startAlarm();
		} else if (STOP_ALARM.equals(intent.getAction())) {
			stopAlarm();
		} else if (NOTIFY_ON.equals(intent.getAction())) {
			Config.setConnectFdq(true);
			Config.setHasConnected(true);
			stopAlarm();
		} else if (NOTIFY_OFF.equals(intent.getAction())) {
			// The alarm is attempted only if Config says a connection existed, and startAlarm
			// itself also skips while isConnect is set.
			if (Config.hasFdqConnected()) {
				startAlarm();
			}
			// No recent link request means the drop is unexpected: the widget shows the reconnect
			// state, its right button is wired to send STOP_ALARM back to this service, and the
			// automatic-off action is broadcast.
			if (!isConnect) {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
				RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_fdq);
				if (!Config.hasFdqConnected()) {
					remoteViews.setImageViewResource(R.id.leftBtn, R.drawable.default_fdq);
				} else {
					remoteViews.setImageViewResource(R.id.rightBtn, R.drawable.fdq_unconnect);
				}
				remoteViews.setTextViewText(R.id.rightTxt, getResources().getString(R.string.reconnect));
				remoteViews.setImageViewResource(R.id.setBtn, R.drawable.fdq_setting);
				remoteViews.setTextViewText(R.id.setTxt, getResources().getString(R.string.settings));
				Intent intent1 = new Intent(STOP_ALARM);
				PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent1, 0);
				remoteViews.setOnClickPendingIntent(R.id.rightBtn, pendingIntent);
				appWidgetManager.updateAppWidget(new ComponentName(this, FdqProvider.class), remoteViews);
				sendBroadcast(new Intent("com.obmero.offauto"));
			} else {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
				RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_fdq);
				remoteViews.setImageViewResource(R.id.leftBtn, R.drawable.default_fdq);
				remoteViews.setImageViewResource(R.id.rightBtn, R.drawable.fdq_undistubed);
				remoteViews.setTextViewText(R.id.rightTxt, getResources().getString(R.string.disturb));
				remoteViews.setImageViewResource(R.id.setBtn, R.drawable.fdq_setting);
				remoteViews.setTextViewText(R.id.setTxt, getResources().getString(R.string.settings));
				appWidgetManager.updateAppWidget(new ComponentName(this, FdqProvider.class), remoteViews);
				sendBroadcast(new Intent("com.obmero.offbyhand"));
			}
			// In both branches, the connection flag is cleared only after the alarm and widget
			// steps above.
			Config.setConnectFdq(false);
		} else if (ALARM_FDQ.equals(intent.getAction())) {
			alarmFdq();
		} else if (OFF_ALARM_FDQ.equals(intent.getAction())) {
			offAlarmFdq();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The companion package is checked again on every request, since it may be installed or
	 * removed while the service runs; if it is absent, the install screen opens instead.
	 */
	public void processLinkEvent() {
		try {
			packageInfo = pm.getPackageInfo("com.miberia.rtrivr", 0);
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			startInstallActivity();
		} else {
			Toast.makeText(this, "正在执行操作，请稍后", Toast.LENGTH_SHORT).show();
			// The flag stays up for 5000 ms, so a NOTIFY_OFF in that window skips the alarm; each
			// request schedules its own reset, so an earlier task can clear the flag before a
			// later window ends.
			if (Config.isFdqConnected()) {
				isConnect = true;
				ConnectFlagResetTask connectFlagResetTask = new ConnectFlagResetTask(this);
				timer.schedule(connectFlagResetTask, 5000);
			}
			sendBroadcast(new Intent(LINK_ACTION));
			DebugUtils.print("111111111", "link ");
		}
	}

	/**
	 * Same package check as processLinkEvent, after which the settings action is forwarded as a
	 * broadcast.
	 */
	public void processSetEvent() {
		try {
			packageInfo = pm.getPackageInfo("com.miberia.rtrivr", 0);
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			startInstallActivity();
		} else {
			sendBroadcast(new Intent(SETTING_ACTION));
		}
	}

	/**
	 * Does nothing while the player is already playing or while isConnect is set, so repeated
	 * disconnect reports don't restart the sound.
	 */
	public void startAlarm() {
		if (!mediaPlayer.isPlaying()) {
			if (!isConnect) {
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
				// reset returns the player to the idle state, which setDataSource requires after
				// an earlier play and stop.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
				audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
				mediaPlayer.setLooping(true);
				// The vibration runs for 30000 ms, which is 30 seconds, whatever the looping sound
				// does; stopAlarm cancels it early.
				vibrator.vibrate(30000);
				try {
					mediaPlayer.setDataSource(this, uri);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void startBabyshow() {

		Intent intent = new Intent();

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setClassName(this, "com.obmero.babyshow.activities.StartActivity");

		startActivity(intent);
	}

	/**
	 * Acts only while the player is playing; otherwise the call leaves the vibrator, the player
	 * and the widget as they are.
	 */
	public void stopAlarm() {
		if (mediaPlayer.isPlaying()) {
			vibrator.cancel();
			mediaPlayer.stop();
			mediaPlayer.reset();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_fdq);
			remoteViews.setImageViewResource(R.id.rightBtn, R.drawable.fdq_undistubed);
			remoteViews.setTextViewText(R.id.rightTxt, getResources().getString(R.string.disturb));
			if (!Config.isFdqConnected()) {
				remoteViews.setImageViewResource(R.id.leftBtn, R.drawable.hintfdq_icon);
			}
			appWidgetManager.updateAppWidget(new ComponentName(this, FdqProvider.class), remoteViews);
		}

	}

}
