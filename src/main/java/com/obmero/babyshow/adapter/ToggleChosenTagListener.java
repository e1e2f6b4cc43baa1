/*
 * Checkbox toggle for one tag in the chosen-tag editor: it adds the tag to or removes it from the
 * adapter's shared choosedTags collection and swaps the checkbox image to match.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;

final class ToggleChosenTagListener implements View.OnClickListener {
	private final String tag;
	private final ImageView imageView;
	private EditChoosedTagAdapter adapter;

	ToggleChosenTagListener(EditChoosedTagAdapter adapter, String data, ImageView imageView) {
		this.adapter = adapter;
		this.tag = data;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// if exist, remove choice; else add
		if (adapter.choosedTags.contains(tag)) {
			// The image updated is the one passed at construction, not the clicked view v, so each
			// listener must be built with its own row's checkbox.
			adapter.choosedTags.remove(tag);
			imageView.setImageResource(R.drawable.checkbox_unselected);
		} else {
			adapter.choosedTags.add(tag);
			imageView.setImageResource(R.drawable.checkbox_selected);
		}
	}
}
