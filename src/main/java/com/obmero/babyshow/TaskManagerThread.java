/*
 * Thread whose run hands control to the task manager singleton's run method.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.task.TaskManager;

final class TaskManagerThread extends Thread
{
  @Override
  public final void run()
  {
    TaskManager.getInstance().run();
  }
}
