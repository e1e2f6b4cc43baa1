package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentPageTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentPageTabClickListener(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The view tag must hold an Integer page index; it picks the page and moves the indicator to
    // match.
    int i = ((Integer)paramView.getTag()).intValue();
    CommentActivity.showEmotionPage(this.activity, i);
    CommentActivity.updatePageIndicator(this.activity, i);
  }
}
