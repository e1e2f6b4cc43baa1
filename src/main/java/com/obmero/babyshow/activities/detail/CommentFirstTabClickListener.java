/*
 * Switches the comment screen's input panel to panel 1 on click, through the activity's static
 * switchInputPanel helper.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class CommentFirstTabClickListener
  implements View.OnClickListener
{
  private CommentActivity activity;

  CommentFirstTabClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    CommentActivity.switchInputPanel(this.activity, 1);
  }
}
