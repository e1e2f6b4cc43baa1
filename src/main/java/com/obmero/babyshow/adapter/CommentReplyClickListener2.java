/*
 * Forwards a click to the adapter's onItemClick with the position stored in the view holder set as
 * the clicked view's tag.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class CommentReplyClickListener2 implements View.OnClickListener {

	private CommentAdapter adapter;

	CommentReplyClickListener2(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		VideoItemViewHolder holder = (VideoItemViewHolder) v.getTag();
		adapter.onItemClick(holder.position);
	}
}
