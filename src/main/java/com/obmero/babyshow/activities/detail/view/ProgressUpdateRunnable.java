/*
 * Each run pushes the video view's current position, in milliseconds, to
 * AudioAttachmentDetail.updateProgress.
 */
package com.obmero.babyshow.activities.detail.view;

final class ProgressUpdateRunnable
  implements Runnable
{

	ProgressUpdateRunnable(AudioAttachmentDetail detail)
  {
		this.detail = detail;
  }

  private AudioAttachmentDetail detail;

  @Override
  public void run()
  {
	  AudioAttachmentDetail.updateProgress(detail, detail.videoView.getCurrentPosition());
  }
}
