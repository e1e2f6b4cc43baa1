package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentTabClickListener(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The view tag must hold an Integer index; it selects both the tab and its emotion page.
    int i = ((Integer)paramView.getTag()).intValue();
    CommentActivity.updatePicDots(this.activity, i);
    CommentActivity.showPicPage(this.activity, i);
  }
}
