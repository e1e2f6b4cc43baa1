/*
 * Deletes a file, if it exists, on its own thread once started, and logs the path whatever
 * delete() returns.
 */
package com.obmero.babyshow.activities.detail;

import com.obmero.babyshow.utils.DebugUtils;

import java.io.File;

final class TempFileDeleter extends Thread
{
  private final File file;

  TempFileDeleter(File file)
  {
    this.file = file;
  }

  @Override
  public final void run()
  {
    if (this.file.exists())
    {
      this.file.delete();
      DebugUtils.print("delete Temp video file: ", this.file.getAbsolutePath());
    }
  }
}
