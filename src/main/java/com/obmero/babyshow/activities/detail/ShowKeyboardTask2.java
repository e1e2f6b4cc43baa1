/*
 * Toggles the soft keyboard on the tag screen when run; HIDE_NOT_ALWAYS is used as the hide flag
 * if the toggle hides it.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask2 implements Runnable
{
  private TagActivity activity;

  ShowKeyboardTask2(TagActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
