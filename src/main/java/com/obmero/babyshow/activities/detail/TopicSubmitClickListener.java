package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.R;

final class TopicSubmitClickListener implements View.OnClickListener
{
  AddTopicActivity activity;

  TopicSubmitClickListener(AddTopicActivity paramAddTopicActivity)
  {
    this.activity = paramAddTopicActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The dialog is shown before the task starts and handed to it, and the task dismisses it when
    // the submission returns.
    ProgressDialog localProgressDialog = new ProgressDialog(this.activity);
    localProgressDialog.setTitle(R.string.tips_wait);
    localProgressDialog.setMessage(this.activity.getString(R.string.commiting));
    localProgressDialog.show();
    new TopicSubmitTask(this, localProgressDialog).execute(new Void[0]);
  }
}
