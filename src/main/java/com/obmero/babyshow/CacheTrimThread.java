/*
 * Thread subclass that does the same random cache trim as the Runnable version, on its own thread
 * once started.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.util.Random;

final class CacheTrimThread extends Thread
{
  @Override
  public final void run()
  {
    File[] files = new File(StorageManager.getCachePath()).listFiles();
    // When the cache holds over 1000 files, delete 100 picked at random
    if ((files != null) && (files.length > 1000))
    {
      Random random = new Random();
      for (int i = 0; i < 100; i++)
      {
        // The bound is over 1000 here, so nextInt always gets a positive range. A repeated pick
        // fails exists() and is skipped.
        File file = files[random.nextInt(files.length)];
        if (file.exists())
          FileUtils.delete(file);
      }
    }
  }
}
