/*
 * Ticks once a second while the activity's recording flag is set, counting elapsed seconds and
 * updating the clock views. It reposts itself through the activity's handler, so the chain ends on
 * the first run after recording turns false. In the last ten seconds before maxDuration it also
 * shows a countdown in the status view.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.text.MessageFormat;

import com.obmero.babyshow.R;

final class CaptureTimerTask implements Runnable
{
  private CaptureVideoActivity activity;

  CaptureTimerTask(CaptureVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (this.activity.recording)
    {
      // The task reposts itself before doing the update, so each tick schedules the next one.
      this.activity.handler.postDelayed(this, 1000L);
      this.activity.recordSeconds = this.activity.recordSeconds + 1;
      // maxDuration is in milliseconds; 60000 gives 60, so the countdown appears once 50 seconds
      // have passed (60 - 50 = 10).
      int maxSeconds = this.activity.maxDuration / 1000;
      if (maxSeconds - this.activity.recordSeconds <= 10)
      {
        this.activity.statusView.setVisibility(View.VISIBLE);
        this.activity.statusView.setText(MessageFormat.format(this.activity.getString(R.string.left_time), Integer.valueOf(maxSeconds - this.activity.recordSeconds)));
      }
      else
      {
        this.activity.statusView.setVisibility(View.GONE);
      }
      if (this.activity.recordSeconds < 60)
      {
        this.activity.seconds = this.activity.recordSeconds;
        this.activity.hintView.setText(this.activity.format(this.activity.recordSeconds));
      }
      else if (this.activity.recordSeconds < 3600)
      {
        // For example, 75 seconds gives minutes 1 and seconds 15.
        this.activity.minutes = this.activity.recordSeconds / 60;
        this.activity.seconds = this.activity.recordSeconds % 60;
        this.activity.timeView.setText(this.activity.format(this.activity.minutes));
        this.activity.hintView.setText(this.activity.format(this.activity.seconds));
      }
      else
      {
        // Whole hours are dropped: 3725 seconds gives 3725 % 3600 = 125, which shows 2 minutes and
        // 5 seconds.
        this.activity.minutes = this.activity.recordSeconds % 3600 / 60;
        this.activity.seconds = this.activity.recordSeconds % 3600 % 60;
        this.activity.timeView.setText(this.activity.format(this.activity.minutes));
        this.activity.hintView.setText(this.activity.format(this.activity.seconds));
      }
    }
  }
}
