/*
 * Finishes a capture by passing the recorded file's absolute path on under the "VideoPath" key. If
 * the capture screen was opened from a new post, the path goes back as an OK result. Otherwise it
 * starts NewPostActivity with the path and a resource type of 2.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.NewPostActivity;

final class CaptureDoneClickListener implements View.OnClickListener
{
  private CaptureVideoActivity activity;

  CaptureDoneClickListener(CaptureVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.fromNewPost)
    {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("VideoPath", this.activity.videoFile.getAbsolutePath());
      this.activity.setResult(Activity.RESULT_OK, resultIntent);
    }
    else
    {
      Intent postIntent = new Intent();
      Bundle extras = new Bundle();
      extras.putString("VideoPath", this.activity.videoFile.getAbsolutePath());
      extras.putInt("ResourceType", 2);
      postIntent.putExtras(extras);
      postIntent.setClass(this.activity, NewPostActivity.class);
      this.activity.startActivity(postIntent);
    }
    // This runs on both branches, so the capture screen closes once the path has been handed on.
    this.activity.finish();
  }
}
