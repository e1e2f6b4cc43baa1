package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the points page starts to the system, which opens the file's URL.
 */
final class DownloadListenerImpl implements DownloadListener {

	private PointWebViewDetail detail;

	DownloadListenerImpl(PointWebViewDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		detail.startActivity(intent);
	}

}
