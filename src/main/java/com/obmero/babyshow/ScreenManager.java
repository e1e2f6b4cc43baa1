/*
 * Tracks live activities in a static set so they can be finished singly or all together. Callers
 * get the lazily created instance, push each activity, then pop one or pop all.
 */
package com.obmero.babyshow;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ScreenManager
{
  /**
   * The set is static, so it is shared no matter how many times getInstance is called.
   */
  private static Set activities = new HashSet();
  private static ScreenManager instance;

  private ScreenManager()
  {
  }

  public static ScreenManager getInstance()
  {
    if (instance == null)
      instance = new ScreenManager();
    return instance;
  }

  public void popActivity(Activity activity)
  {
    if (activity != null)
    {
      activity.finish();
      activities.remove(activity);
    }
  }

  public void popAllActivity()
  {
    if (!activities.isEmpty())
    {
      // Loops over a snapshot array. The set is cleared only after every activity in the snapshot
      // has been finished.
      Object[] objects = activities.toArray();
      int count = objects.length;
      for (int j = 0; ; j++)
      {
        if (j >= count)
        {
          activities.clear();
          return;
        }
        ((Activity)objects[j]).finish();
      }
    }
  }

  public void pushActivity(Activity activity)
  {
    if (activities == null)
      activities = new HashSet();
    activities.add(activity);
  }
}
