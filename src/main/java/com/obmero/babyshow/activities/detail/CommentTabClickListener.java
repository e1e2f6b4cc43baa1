/*
 * Selects a picture page from a tapped tab: the view's Integer tag gives the index, which first
 * updates the dots and then shows that page.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentTabClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    int index = ((Integer)view.getTag()).intValue();
    CommentActivity.updatePicDots(this.activity, index);
    CommentActivity.showPicPage(this.activity, index);
  }
}
