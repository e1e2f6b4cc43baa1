/*
 * Handles recorder info events. When the maximum duration is reached, it runs the same teardown as
 * a stop click in CaptureToggleClickListener, reaching the activity through that listener. Other
 * event codes are ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.media.MediaRecorder;

import com.obmero.babyshow.R;

final class RecorderInfoListener
  implements MediaRecorder.OnInfoListener
{
  private CaptureToggleClickListener toggleListener;

  RecorderInfoListener(CaptureToggleClickListener toggleListener)
  {
    this.toggleListener = toggleListener;
  }

  @Override
  public final void onInfo(MediaRecorder mr, int what, int extra)
  {
    switch (what)
    {
    // maximum duration reached
    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
      // The null check covers the case where a stop click has already released the recorder.
      if (this.toggleListener.activity.mediaRecorder != null)
      {
        this.toggleListener.activity.mediaRecorder.stop();
        this.toggleListener.activity.recording = false;
        // Shows the final elapsed time, then zeroes the counters so the next take starts at 0.
        this.toggleListener.activity.timeView.setText(this.toggleListener.activity.format(this.toggleListener.activity.minutes));
        this.toggleListener.activity.hintView.setText(this.toggleListener.activity.format(this.toggleListener.activity.seconds));
        this.toggleListener.activity.minutes = 0;
        this.toggleListener.activity.seconds = 0;
        this.toggleListener.activity.recordSeconds = 0;
        this.toggleListener.activity.mediaRecorder.release();
        // Nulling the recorder makes CaptureToggleClickListener build a new one on the next start.
        this.toggleListener.activity.mediaRecorder = null;
        this.toggleListener.activity.camera.lock();
        this.toggleListener.activity.thumbnailView.setImageResource(R.drawable.add_video_bt2);
        CaptureVideoActivity.onRecordingStopped(this.toggleListener.activity);
        this.toggleListener.activity.init(false);
      }
      break;
    default:
      break;
    }
  }
}
