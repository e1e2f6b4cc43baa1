/*
 * Keeps client usage statistics in local storage and uploads them in batches. saveStatisticData
 * ignores null records, all records while the rule is disabled, and records shorter than the
 * threshold. It uploads first when the stored count has hit the maximum and a connection exists,
 * then saves.
 */
package com.obmero.babyshow;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.StatisticDao;
import com.obmero.babyshow.model.Statistic;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.List;

public class StatisticManager
{
  private StatisticManager()
  {
  }

  public static void saveStatisticData(Statistic statistic)
  {
    if ((statistic != null) && (GlobalConfig.getClientStatisticEnabledRule()))
    {
      int threshold = GlobalConfig.getClientStatisticThresholdRule();
      // With a threshold of 5, a duration of 4 is dropped and a duration of 5 is kept.
      if (statistic.getDuration() >= threshold)
      {
        StatisticDao statisticDao = DaoLocator.getStatisticDao();
        int count = statisticDao.getStatisticsCount();
        int maxCount = GlobalConfig.getClientStatisticMaxCountRule();
        // Flush stored statistics to the server once the limit is reached
        if ((maxCount <= count) && (NetworkUtils.hasConnection()))
          sendStatisticsToServer(statisticDao);
        // The new record is saved after any flush, so it begins the next batch rather than joining
        // the one sent.
        statisticDao.save(statistic);
      }
    }
  }

  public static void sendStatisticsToServer(StatisticDao statisticDao)
  {
    List list = statisticDao.listAllStatistics();
    if (list != null)
    {
      // Local rows are deleted before the send call, so the fetched list is the only copy passed
      // on. An empty list is still sent.
      statisticDao.deleteAllStatisticData();
      RemoteService.sendClientStatistic(list);
    }
  }
}
