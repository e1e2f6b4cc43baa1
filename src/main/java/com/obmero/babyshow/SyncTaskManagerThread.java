/*
 * Thread whose run hands control to the sync task manager singleton's run method.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.task.sync.SyncTaskManager;

final class SyncTaskManagerThread extends Thread
{
  @Override
  public final void run()
  {
    SyncTaskManager.getInstance().run();
  }
}
