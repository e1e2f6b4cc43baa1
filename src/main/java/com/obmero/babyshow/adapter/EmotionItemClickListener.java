/*
 * Grid item click handler that looks up the emotion key at the clicked position in its list and
 * hands it to the activity's inputEmotion.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	private final List emotionKeys;
	private EmotionPageAdpater adapter;

	EmotionItemClickListener(EmotionPageAdpater adapter, List emotionKeys) {
		this.adapter = adapter;
		this.emotionKeys = emotionKeys;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The click position indexes the key list directly, so the list must be in the same order
		// as the grid items.
		String emotionkey = (String) emotionKeys.get(position);
		adapter.activity.inputEmotion(emotionkey);
	}
}
