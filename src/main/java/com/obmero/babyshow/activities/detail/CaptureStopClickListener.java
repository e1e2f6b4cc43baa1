/*
 * Cancels a capture: it stops and releases any active recorder, returns the camera, deletes the
 * temporary video file and closes the screen.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

final class CaptureStopClickListener implements View.OnClickListener
{
  private CaptureVideoActivity activity;

  CaptureStopClickListener(CaptureVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.mediaRecorder != null)
    {
      try
      {
        this.activity.mediaRecorder.stop();
        this.activity.mediaRecorder.release();
        this.activity.mediaRecorder = null;
        // lock() takes camera access back from the recorder, which was given that access through
        // unlock() when recording started.
        this.activity.camera.lock();
      }
      catch (Exception e)
      {
        // An exception skips the release steps still pending above, but it is only logged, so the
        // file is still deleted and the screen still finished.
        DebugUtils.error("onClick", e);
      }
    }
    CaptureVideoActivity.deleteTempFile(this.activity.videoFile);
    this.activity.finish();
  }
}
