/*
 * Holder that groups a video comment row's position, play icon, play-time label and comment, so
 * each view or value can be read without a lookup.
 */
package com.obmero.babyshow.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.model.Comment;

final class VideoItemViewHolder {
	
	/**
	 * 位置索引号
	 */
	public int position;
	
	/**
	 * 按钮图标
	 */
	public ImageView playImg;
	
	/**
	 * 播放时长
	 */
	public TextView playTime;
	
	/**
	 * 评论对象
	 */
	public Comment comment;
	
	VideoItemViewHolder() {
		
	}
}
