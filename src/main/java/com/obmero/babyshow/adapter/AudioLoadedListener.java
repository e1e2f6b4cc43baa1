/*
 * Handles remote audio that has finished loading: it hides the row's loading bar and gives the
 * play layout its playing background.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.lib.LoadFileListener;

final class AudioLoadedListener implements LoadFileListener {

	private final ViewBundle bundle;

	AudioLoadedListener(ViewBundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public void onFinish(String data) {
		bundle.loadingBar.setVisibility(View.GONE);
		bundle.playLayout.setBackgroundResource(R.drawable.play_quick_play_bg);
	}
}
