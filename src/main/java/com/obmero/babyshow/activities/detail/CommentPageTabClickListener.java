/*
 * Jumps to an emotion page when its tab is tapped, then marks the same page in the indicator.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentPageTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentPageTabClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The tapped view's tag must hold an Integer page index; any other tag type throws
    // ClassCastException, and a missing tag throws NullPointerException.
    int page = ((Integer)view.getTag()).intValue();
    CommentActivity.showEmotionPage(this.activity, page);
    CommentActivity.updatePageIndicator(this.activity, page);
  }
}
