/*
 * Toggles the soft keyboard for the comment screen when run. If the toggle hides the keyboard,
 * HIDE_NOT_ALWAYS leaves it open when it was forced open.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

final class CommentKeyboardTask implements Runnable
{
  private CommentActivity activity;

  CommentKeyboardTask(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
