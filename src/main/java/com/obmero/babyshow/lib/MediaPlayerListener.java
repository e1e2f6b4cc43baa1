/*
 * Receives completion from ExtMediaPlayer, and the duration and position every 100 ms while it
 * plays.
 */
package com.obmero.babyshow.lib;

public interface MediaPlayerListener {

	public void onCompleteNotify();

	public void onPlaying(int durationList, int currentList);

}
