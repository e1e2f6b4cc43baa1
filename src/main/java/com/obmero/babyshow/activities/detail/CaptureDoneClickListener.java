package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.NewPostActivity;

final class CaptureDoneClickListener implements View.OnClickListener
{
  private CaptureVideoActivity activity;

  CaptureDoneClickListener(CaptureVideoActivity paramCaptureVideoActivity)
  {
    this.activity = paramCaptureVideoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Started for a result, the path goes back to the caller with RESULT_OK (-1); otherwise a new
    // post screen opens with the path and resource type 2. Either way this screen finishes.
    if (this.activity.fromNewPost)
    {
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("VideoPath", this.activity.videoFile.getAbsolutePath());
      this.activity.setResult(-1, localIntent2);
    }
    else
    {
      Intent localIntent1 = new Intent();
      Bundle localBundle = new Bundle();
      localBundle.putString("VideoPath", this.activity.videoFile.getAbsolutePath());
      localBundle.putInt("ResourceType", 2);
      localIntent1.putExtras(localBundle);
      localIntent1.setClass(this.activity, NewPostActivity.class);
      this.activity.startActivity(localIntent1);
    }
    this.activity.finish();
  }
}
