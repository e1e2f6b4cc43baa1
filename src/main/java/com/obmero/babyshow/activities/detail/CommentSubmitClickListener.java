/*
 * Checks the typed comment on click. If it passes, this hides the keyboard, shows dialog 1 and
 * starts CommentSubmitTask in the background.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class CommentSubmitClickListener
  implements View.OnClickListener
{
  CommentActivity activity;
  /**
   * Prefilled text; input that matches it after trimming is treated as empty.
   */
  private final String quote;
  private final String replyHint;
  private final int replyToId;
  private final int resourceId;

  CommentSubmitClickListener(CommentActivity activity, String quote, String replyHint, int resourceId, int replyToId)
  {
    this.activity = activity;
    this.quote = quote;
    this.replyHint = replyHint;
    this.resourceId = resourceId;
    this.replyToId = replyToId;
  }

  @Override
  public final void onClick(View view)
  {
    String text = this.activity.commentInput.getText().toString();
    if (StringUtils.isBlank(text))
    {
      this.activity.sendToastMessage("评论不能为空...", Toast.LENGTH_SHORT);
    }
    else if ((StringUtils.isNotBlank(this.quote)) && (text.trim().equals(this.quote.trim())))
    {
      // For example, with the quote "Re: x " and the input " Re: x", both trim to "Re: x", so the
      // input is rejected.
      this.activity.sendToastMessage("评论不能为空", Toast.LENGTH_SHORT);
    }
    else
    {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      // Dialog 1 is dismissed again in the task's onPostExecute, whether or not the submission
      // succeeds.
      this.activity.showDialog(1);
      // replyHint, text and quote fill the task's quote, content and prefix parameters, in that
      // order.
      new CommentSubmitTask(this, this.replyHint, text, this.quote, this.resourceId, this.replyToId).execute(new Void[0]);
    }
  }
}
