/*
 * A TimerTask that toggles the soft keyboard for the comment screen, reaching the activity through
 * the panel click listener; CommentPanelClickListener schedules it after hiding the emotion panel.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class TogglePanelTask extends TimerTask
{
  private CommentPanelClickListener panelListener;

  TogglePanelTask(CommentPanelClickListener panelListener)
  {
    this.panelListener = panelListener;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.panelListener.activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
