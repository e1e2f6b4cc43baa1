/*
 * The three playback states AudioPlayClickListener moves between on each tap.
 */
package com.obmero.babyshow.activities.detail.view;

enum PlayState
{
  STOP, 
  PLAY, 
  PAUSE
}
