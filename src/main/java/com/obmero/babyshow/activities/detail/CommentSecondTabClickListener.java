package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentSecondTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentSecondTabClickListener(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Passes 0 to switchInputPanel; the first tab passes 1.
    CommentActivity.switchInputPanel(this.activity, 0);
  }
}
