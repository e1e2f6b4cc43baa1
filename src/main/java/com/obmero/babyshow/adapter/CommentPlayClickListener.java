/*
 * Toggles comment audio for the row whose view holder is the clicked view's tag. The adapter's
 * shared mediaPlayer stores the playing row's position as its extras int; clicking another row
 * resets the player and restores the old row's icon before the clicked row becomes
 * currentPlayHolder.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.R;

final class CommentPlayClickListener implements View.OnClickListener {

	private CommentAdapter adapter;

	CommentPlayClickListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		VideoItemViewHolder holder = (VideoItemViewHolder) v.getTag();
		// Only a non-negative stored position different from this row resets the player; clicking
		// the same row keeps the state so the switch can pause or resume.
		if (adapter.mediaPlayer.getExtasInt() >= 0
				&& adapter.mediaPlayer.getExtasInt() != holder.position) {
			adapter.mediaPlayer.reset();
			if (adapter.currentPlayHolder != null) {
				adapter.currentPlayHolder.playImg
						.setImageResource(R.drawable.button_play);
				adapter.currentPlayHolder.playTime.setText(R.string.play_intro);
			}
		}
		adapter.mediaPlayer.setExtasInt(holder.position);
		adapter.currentPlayHolder = holder;
		// States 0 and 2 both call start with the comment's audio, 1 pauses, and other values
		// change nothing.
		switch (adapter.mediaPlayer.state) {
		case 0:
			// 0 初始状态
			adapter.mediaPlayer.start(holder.comment.getAudio());
			holder.playImg.setImageResource(R.drawable.button_pause);
			holder.playTime.setText(R.string.play_start);
			break;
		case 1:
			// 1播放中
			adapter.mediaPlayer.pause();
			holder.playImg.setImageResource(R.drawable.button_play);
			holder.playTime.setText(R.string.play_intro);
			break;
		case 2:
			// 2暂停中
			adapter.mediaPlayer.start(holder.comment.getAudio());
			holder.playImg.setImageResource(R.drawable.button_pause);
			holder.playTime.setText(R.string.play_start);
			break;
		default:
			break;
		}
	}
}
