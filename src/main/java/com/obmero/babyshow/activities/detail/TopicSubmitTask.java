/*
 * Submits a new topic in the background through AddTopicActivity.submitTopic, using the activity's
 * image path, tag and typed content. Back on the main thread it dismisses the dialog. On success
 * it shows a toast, sets RESULT_OK and finishes.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class TopicSubmitTask extends AsyncTask
{
  private TopicSubmitClickListener clickListener;
  private final ProgressDialog dialog;

  TopicSubmitTask(TopicSubmitClickListener clickListener, ProgressDialog dialog)
  {
    this.clickListener = clickListener;
    this.dialog = dialog;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The content is read when the task runs, not when the button was clicked.
    String content = this.clickListener.activity.contentEdit.getText().toString();
    return AddTopicActivity.submitTopic(this.clickListener.activity, this.clickListener.activity.imagePath, this.clickListener.activity.topicTag, content);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // The cast requires submitTopic to return a Boolean; null would throw when unboxed below.
    Boolean success = (Boolean)result;
    // The dismiss is skipped once the activity is finishing.
    if ((this.clickListener.activity != null) && (!this.clickListener.activity.isFinishing()))
      this.dialog.dismiss();
    // A false result leaves the screen open, and this task shows no message for it.
    if (success.booleanValue())
    {
      this.clickListener.activity.sendToastMessage(this.clickListener.activity.getString(R.string.add_topic_suc), Toast.LENGTH_SHORT);
      this.clickListener.activity.setResult(Activity.RESULT_OK);
      this.clickListener.activity.finish();
    }
  }
}
