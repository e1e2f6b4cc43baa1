package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;

/**
 * The middle icon of the device panel tells whether the device is connected.
 */
final class FdqIconMiddleClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		final String text = Config.isFdqConnected() ? "防丢器已连接" : "您尚未连接防丢器";
		Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
