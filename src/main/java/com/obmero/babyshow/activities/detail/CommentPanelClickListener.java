/*
 * Switches the comment screen between the emotion panel and the soft keyboard on each click.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.TimerUtils;

final class CommentPanelClickListener
  implements View.OnClickListener
{
  CommentActivity activity;

  CommentPanelClickListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // While the panel is hidden, the keyboard is hidden first and then the panel is shown.
    if (this.activity.emotionPanel.getVisibility() != View.VISIBLE)
    {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      this.activity.emotionPanel.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.emotionPanel.setVisibility(View.GONE);
    // While the panel is showing, it is hidden and the keyboard toggle is handed to TimerUtils
    // with a delay argument of 0.
    TimerUtils.runTask(new TogglePanelTask(this), 0);
  }
}
