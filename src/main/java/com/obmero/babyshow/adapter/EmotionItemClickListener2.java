/*
 * Looks up the emotion at the tapped grid position and hands it to the activity's inputPicEmotion
 * as an Integer.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class EmotionItemClickListener2 implements AdapterView.OnItemClickListener {
	private final List emotions;
	private PicEmotionPageAdapter adapter;

	EmotionItemClickListener2(
			final PicEmotionPageAdapter adapter,
			final List emotions) {
		this.adapter = adapter;
		this.emotions = emotions;
	}

	@Override
	public final void onItemClick(
			final AdapterView parent,
			final View view,
			final int position,
			final long id) {
		// The list is raw, so each entry must be an Integer or this cast throws.
		final Integer resourceId = (Integer) emotions.get(position);
		adapter.activity.inputPicEmotion(resourceId);
	}
}
