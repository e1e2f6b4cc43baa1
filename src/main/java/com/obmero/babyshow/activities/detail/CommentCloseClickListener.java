package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentCloseClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentCloseClickListener(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
    // Called right after finish so this animation pair replaces the default; a successful comment
    // uses the same pair.
    this.activity.overridePendingTransition(2130968578, 2130968579);
  }
}
