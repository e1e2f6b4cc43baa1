/*
 * Closes the comment screen on click; calling overridePendingTransition right after finish() sets
 * the push-down exit animation for that close.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.R;

final class CommentCloseClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentCloseClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
  }
}
