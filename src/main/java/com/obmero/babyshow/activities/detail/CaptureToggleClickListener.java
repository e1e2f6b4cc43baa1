/*
 * Starts or stops video recording on each click, depending on the activity's recording flag.
 * Starting readies a MediaRecorder, sets up and unlocks the camera, creates a new output file,
 * then prepares and starts recording along with the one-second timer. Stopping stops and releases
 * the recorder, locks the camera back, zeroes the counters and calls the activity's stop hook.
 * RecorderInfoListener, built here, runs the same stop steps when the maximum duration is reached.
 */
package com.obmero.babyshow.activities.detail;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.List;

final class CaptureToggleClickListener implements View.OnClickListener
{
  /**
   * Package-visible so that RecorderInfoListener can reach the activity through this listener.
   */
  CaptureVideoActivity activity;

  CaptureToggleClickListener(CaptureVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!this.activity.recording)
    {
      this.activity.init(true);
      // The previous take is deleted before a new one starts, because a new output file is created
      // below.
      if (this.activity.videoRecorded)
        CaptureVideoActivity.deleteTempFile(this.activity.videoFile);
      this.activity.recording = true;
      this.activity.timeView.setText(this.activity.format(0));
      this.activity.hintView.setText(this.activity.format(0));
      // The stop path releases the recorder and nulls it, so a recorder is normally built fresh
      // with its listeners attached; reset() returns an existing one to the idle state so it can
      // be set up again.
      if (this.activity.mediaRecorder == null)
      {
        this.activity.mediaRecorder = new MediaRecorder();
        this.activity.mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
        this.activity.mediaRecorder.setOnErrorListener(new RecorderErrorListener());
      }
      else
      {
        this.activity.mediaRecorder.reset();
      }
      Camera.Parameters parameters = this.activity.camera.getParameters();
      parameters.set("cam_mode", 1);
      List<String> focusModes = parameters.getSupportedFocusModes();
      // The focus mode is set only when the camera lists "infinity" as supported, since
      // setParameters throws on an unsupported value.
      if (focusModes != null && focusModes.contains("infinity"))
        parameters.setFocusMode("infinity");
      this.activity.camera.setParameters(parameters);
      List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
      VideoSize videoSize = this.activity.getSuitableVideoSize(pictureSizes);
      // The preview is stopped and the camera unlocked before setCamera, because MediaRecorder can
      // only drive an unlocked camera.
      this.activity.camera.stopPreview();
      this.activity.camera.unlock();
      this.activity.mediaRecorder.setCamera(this.activity.camera);
      this.activity.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
      this.activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      // setProfile sets the output format, encoders and bitrates in one call; on older platforms
      // these are set one by one instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
      {
        this.activity.mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
        DebugUtils.print("CaptureVideo", " API level 8 and above");
      }
      else
      {
        this.activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        this.activity.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        this.activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        DebugUtils.print("CaptureVideo", " API level 7 and below");
      }
      // Set after the profile, so the chosen size replaces the profile's own frame size.
      this.activity.mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
      DebugUtils.print("TAG", "Video：Current Video Size: " + videoSize.getWidth() + "*" + videoSize.getHeight());
      // When this many milliseconds have been recorded, the recorder stops itself and reports
      // MAX_DURATION_REACHED to RecorderInfoListener.
      this.activity.mediaRecorder.setMaxDuration(this.activity.maxDuration);
      this.activity.videoFile = StorageManager.createNewFile(ResourceType.VIDEO);
      DebugUtils.print("VedioPath: ", this.activity.videoFile.getAbsolutePath());
      this.activity.mediaRecorder.setOutputFile(this.activity.videoFile.getAbsolutePath());
      this.activity.mediaRecorder.setPreviewDisplay(this.activity.surfaceHolder.getSurface());
      try
      {
        // prepare() must follow every setter above and come before start().
        this.activity.mediaRecorder.prepare();
        this.activity.timeView.setVisibility(View.VISIBLE);
        this.activity.sizeView.setVisibility(View.VISIBLE);
        this.activity.hintView.setVisibility(View.VISIBLE);
        // Pending callbacks are removed first so that only one timer chain runs, even if an
        // earlier tick is still queued.
        this.activity.handler.removeCallbacks(this.activity.timerRunnable);
        this.activity.handler.postDelayed(this.activity.timerRunnable, 1000L);
        this.activity.mediaRecorder.start();
        this.activity.thumbnailView.setImageResource(R.drawable.add_video_bt1);
      }
      catch (Exception e)
      {
        DebugUtils.error("CaptureVideo", e);
        // On failure the timer is cancelled, the flag is cleared, the recorder is reset to idle
        // and the camera is locked back, so the next click starts over; the new output file is
        // left in place.
        this.activity.handler.removeCallbacks(this.activity.timerRunnable);
        this.activity.recording = false;
        this.activity.mediaRecorder.reset();
        this.activity.camera.lock();
      }
    }
    else if (this.activity.mediaRecorder != null)
    {
      try
      {
        // stop() throws a RuntimeException when no valid data was recorded, for example when it is
        // called right after start; the error is logged and the teardown carries on.
        this.activity.mediaRecorder.stop();
      }
      catch (RuntimeException e)
      {
        DebugUtils.error("CaptureVideo", e);
      }
      this.activity.recording = false;
      // Shows the final elapsed time before the counters are zeroed for the next take.
      this.activity.timeView.setText(this.activity.format(this.activity.minutes));
      this.activity.hintView.setText(this.activity.format(this.activity.seconds));
      this.activity.minutes = 0;
      this.activity.seconds = 0;
      this.activity.recordSeconds = 0;
      // The recorder is released and nulled, so the next start builds a new one.
      this.activity.mediaRecorder.release();
      this.activity.mediaRecorder = null;
      this.activity.camera.lock();
      this.activity.thumbnailView.setImageResource(R.drawable.add_video_bt2);
      CaptureVideoActivity.onRecordingStopped(this.activity);
      this.activity.init(false);
    }
  }
}
