package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that switches the essay page between loading and loaded: PROGRESS shows the progress
 * view and hides the action button, WEBVIEW does the reverse.
 */
final class EssayVisibilityHandler extends Handler {
	
	private EssayHostPage page;
	
	EssayVisibilityHandler(EssayHostPage page) {
		this.page = page;
	}

	public final void handleMessage(Message msg) {
		// When the current thread is interrupted, the message is passed on without touching any
		// view.
		if (Thread.currentThread().isInterrupted()) {
			super.handleMessage(msg);
			return;
		}
		
		// Any other what value changes no view.
		switch(msg.what) {
			case EssayHostPage.PROGRESS : {
				page.progressView.setVisibility(View.VISIBLE);
				page.actionButton.setVisibility(View.INVISIBLE);
				break;
			}
			case EssayHostPage.WEBVIEW : {
				page.progressView.setVisibility(View.INVISIBLE);
				page.actionButton.setVisibility(View.VISIBLE);
				break;
			}
		}
		
		super.handleMessage(msg);
	}
}
