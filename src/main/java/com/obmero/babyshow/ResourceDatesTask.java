/*
 * Runnable that runs the resource DAO's date query and discards its result.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.dao.DaoLocator;

final class ResourceDatesTask
  implements Runnable
{
  @Override
  public final void run()
  {
    DaoLocator.getResourceDao().listDatesHaveResource();
  }
}
