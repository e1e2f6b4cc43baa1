package com.obmero.babyshow.activities.detail;

import android.os.AsyncTask;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Sends a reply or a comment off the UI thread and reports the outcome by toast.
 */
final class CommentSubmitTask extends AsyncTask
{
  private CommentSubmitClickListener clickListener;
  private final String content;
  private final String prefix;
  private final String quote;
  private final int replyToId;
  private final int resourceId;

  CommentSubmitTask(CommentSubmitClickListener paramCommentSubmitClickListener, String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2)
  {
    this.clickListener = paramCommentSubmitClickListener;
    this.quote = paramString1;
    this.content = paramString2;
    this.prefix = paramString3;
    this.resourceId = paramInt1;
    this.replyToId = paramInt2;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    CallResult localCallResult;
    // It goes as a message reply only when a reply hint exists and the text still starts with the
    // prefix; otherwise it is sent as a comment for replyToId.
    if ((StringUtils.isNotBlank(this.quote)) && (this.content.startsWith(this.prefix)))
      localCallResult = RemoteService.replyMessage(this.content, this.resourceId, this.replyToId);
    else
      localCallResult = RemoteService.sendComment(this.replyToId, this.content);
    // On success the screen closes with the same animation as the close button.
    if (localCallResult.isSuccess())
    {
      this.clickListener.activity.sendToastMessage("回复成功", 1);
      this.clickListener.activity.finish();
      this.clickListener.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
      return null;
    }
    String str = localCallResult.getErrorMsg();
    // A blank server message falls back to a fixed failure text.
    if (StringUtils.isBlank(str))
      str = "回复失败，请稍后再试.";
    this.clickListener.activity.sendToastMessage(str, 1);
    return null;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // Dismissed on both outcomes; pairs with showDialog(1) in the click listener.
    this.clickListener.activity.dismissDialog(1);
  }
}
