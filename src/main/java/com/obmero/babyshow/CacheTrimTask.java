/*
 * Trims the cache directory: when it lists over 1000 entries, up to 100 random ones are deleted;
 * an unlistable directory, where listFiles gives null, is skipped.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.util.Random;

final class CacheTrimTask
  implements Runnable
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
        // The same index can come up twice, so under 100 distinct files may go; exists() skips one
        // already deleted.
        File file = files[random.nextInt(files.length)];
        if (file.exists())
          FileUtils.delete(file);
      }
    }
  }
}
