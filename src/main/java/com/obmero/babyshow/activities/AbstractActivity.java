/*
 * Base for the app's screens. On create it hides the title bar, makes itself the current context,
 * pushes itself onto the screen stack, lets the subclass set tagName through initTag and makes an
 * ImageWorker. On resume and on destroy, that same tagName registers the screen with Global and
 * then unregisters it and clears its MemoryCacheService entries. Pause and resume flip a paused
 * flag and tell the image worker whether to exit its tasks early. Toast requests go through a
 * handler whose message code is the toast duration.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.R;
import com.obmero.babyshow.ScreenManager;
import com.obmero.babyshow.lib.ImageWorker;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

public abstract class AbstractActivity extends Activity {

	/**
	 * Key used by Global and MemoryCacheService; a subclass must overwrite it in initTag, or it
	 * shares this default with every other screen that does not.
	 */
	protected String tagName = "AbstractActivity";

	public static void showDialog(Activity context, String title,
			String message, int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon);
		// A null or blank title falls back to a fixed default title.
		if (StringUtils.isBlank(title)) {
			builder.setTitle("提示");
		} else {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(R.string.btn_ok, null);
		builder.show();
	}

	private ImageWorker imageWorker = null;

	public Handler uiHandler = new Handler();

	private boolean paused = false;

	private Handler toastHandler = new ToastHandler(this);

	/**
	 * Rounds to nearest by adding 0.5 before truncating: 11dp at density 1.5 gives 16.5 + 0.5 =
	 * 17.
	 */
	protected final int dpToPx(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 显示自定义弹出框.
	 */
	protected final void showCustomDialog(String title, String msg) {
		View dialogLayout = LayoutInflater.from(this).inflate(
				R.layout.dialog_common, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		TextView titleView = (TextView) dialogLayout
				.findViewById(R.id.dialog_title);
		TextView msgView = (TextView) dialogLayout
				.findViewById(R.id.dialog_msg);
		msgView.setText(msg);
		titleView.setText(title);
		dialog.setContentView(dialogLayout);
		dialog.show();

		View okButton = dialogLayout.findViewById(R.id.dialog_ok_btn);
		okButton.setOnClickListener(new DialogDismissClickListener(dialog));
		dialog.setOnCancelListener(new DialogCancelListener());
	}

	public ImageWorker getImageWorker() {
		return imageWorker;
	}

	/**
	 * Looks the name up in this app's own package; Android returns 0 when no such resource exists.
	 */
	public int getResId(String resName, String resType) {
		String PG = getApplicationInfo().packageName;
		return getResources().getIdentifier(resName, resType, PG);
	}

	public String getTag() {
		return tagName;
	}

	public abstract void initTag();

	public boolean isPause() {
		return paused;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which subclasses call after super.onCreate returns, or
		// Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		Global.setContext(this);
		ScreenManager.getInstance().pushActivity(this);
		// The first screen after an update of the app sends the device info of the new version.
		if (Config.isLogin() && GlobalConfig.isNeedUpdateDeviceInfo()) {
			new UpdateDeviceInfoThread().start();
		}
		// Sets tagName before onResume and onDestroy use it as the screen's key.
		initTag();
		imageWorker = new ImageWorker(this);
		DebugUtils.error("Report memorycache info",
				MemoryCacheService.getInfo());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Global.removeActivity(tagName);
		ScreenManager.getInstance().popActivity(this);
		MemoryCacheService.clearCache(tagName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		imageWorker.setExitTasksEarly(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		imageWorker.setExitTasksEarly(false);
		Global.addActivity(tagName);
		Global.setContext(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * send toast message to the ui layer.
	 */
	public void sendToastMessage(String message, int duration) {
		// The message code equals the duration (Toast.LENGTH_SHORT is 0, LENGTH_LONG is 1), so
		// removing both drops any toast still queued and only the newest one is shown.
		toastHandler.removeMessages(1);
		toastHandler.removeMessages(0);
		Message msg = Message.obtain(toastHandler, duration);
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		msg.setData(bundle);
		msg.sendToTarget();
	}

	/**
	 * Reloads what the screen shows after a sync; the task list screens override it.
	 */
	public void updateAll() {
	}
}
