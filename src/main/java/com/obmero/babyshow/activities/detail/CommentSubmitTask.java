/*
 * Sends a comment or a reply to the server off the main thread, then reports the outcome in a
 * toast. On success it also finishes the comment screen with the push-down animation.
 * onPostExecute dismisses dialog 1 whatever the outcome.
 */
package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class CommentSubmitTask extends AsyncTask
{
  private CommentSubmitClickListener clickListener;
  private final String content;
  private final String prefix;
  private final String quote;
  private final int replyToId;
  private final int resourceId;

  CommentSubmitTask(CommentSubmitClickListener clickListener, String quote, String content, String prefix, int resourceId, int replyToId)
  {
    this.clickListener = clickListener;
    this.quote = quote;
    this.content = content;
    this.prefix = prefix;
    this.resourceId = resourceId;
    this.replyToId = replyToId;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    CallResult result;
    // replyMessage is used only when quote is not blank and content starts with prefix; in every
    // other case sendComment goes to replyToId.
    if ((StringUtils.isNotBlank(this.quote)) && (this.content.startsWith(this.prefix)))
      result = RemoteService.replyMessage(this.content, this.resourceId, this.replyToId);
    else
      result = RemoteService.sendComment(this.replyToId, this.content);
    if (result.isSuccess())
    {
      this.clickListener.activity.sendToastMessage("回复成功", Toast.LENGTH_LONG);
      this.clickListener.activity.finish();
      this.clickListener.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
      return null;
    }
    String errorMsg = result.getErrorMsg();
    // Used when the server gives no error message of its own.
    if (StringUtils.isBlank(errorMsg))
      errorMsg = "回复失败，请稍后再试.";
    this.clickListener.activity.sendToastMessage(errorMsg, Toast.LENGTH_LONG);
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Runs on the main thread after doInBackground returns, on both success and failure.
    this.clickListener.activity.dismissDialog(1);
  }
}
