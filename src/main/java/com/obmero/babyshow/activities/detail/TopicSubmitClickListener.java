/*
 * Shows a progress dialog on click and then starts TopicSubmitTask, which submits the topic in the
 * background and dismisses this dialog when it finishes.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.R;

final class TopicSubmitClickListener implements View.OnClickListener
{
  /**
   * Package-visible so that TopicSubmitTask can reach the activity's fields.
   */
  AddTopicActivity activity;

  TopicSubmitClickListener(AddTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    ProgressDialog dialog = new ProgressDialog(this.activity);
    dialog.setTitle(R.string.tips_wait);
    dialog.setMessage(this.activity.getString(R.string.commiting));
    dialog.show();
    new TopicSubmitTask(this, dialog).execute(new Void[0]);
  }
}
