/*
 * Click handler that passes its fixed tag string to the adapter's activity, which appends it
 * through addToTagStr.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class AddTagClickListener implements View.OnClickListener {

	private final String tag;
	private EditAllTagAdapter adapter;

	AddTagClickListener(EditAllTagAdapter adapter, String data) {
		this.adapter = adapter;
		this.tag = data;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.addToTagStr(tag);
	}
}
