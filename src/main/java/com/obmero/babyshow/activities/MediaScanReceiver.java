/*
 * Reports media events on the photo import screen. Scanner start and card mount each show a short
 * toast and a debug line. Any other action is logged as a scan end, without a toast. The receiver
 * never reloads the photo list itself.
 */
package com.obmero.babyshow.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obmero.babyshow.utils.DebugUtils;

final class MediaScanReceiver extends BroadcastReceiver {
	private PhotoImportActivity activity;

	MediaScanReceiver(PhotoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
			Toast.makeText(activity, "scan start", Toast.LENGTH_SHORT).show();
			DebugUtils.print("11111111", "scan start");
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
			Toast.makeText(activity, "sdcard mounted", Toast.LENGTH_SHORT)
					.show();
			DebugUtils.print("11111111", "sdcard mounted");
		} else {
			DebugUtils.print("11111111", "scan end");
		}
	}
}
