package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentSecondTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentSecondTabClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Passes 0 to switchInputPanel; the first tab passes 1.
    CommentActivity.switchInputPanel(this.activity, 0);
  }
}
