/*
 * Same discarded resource-date DAO query, run on its own thread.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.dao.DaoLocator;

final class ResourceDatesThread extends Thread
{
  @Override
  public final void run()
  {
    DaoLocator.getResourceDao().listDatesHaveResource();
  }
}
