/*
 * Deletes the files behind a list of RemoteFileCache entries on its own thread, then calls the
 * dao's loadCache after every file has been attempted. A null or empty list returns at once, so no
 * deletion or reload happens.
 */
package com.obmero.babyshow.dao;

import com.obmero.babyshow.model.RemoteFileCache;
import com.obmero.babyshow.utils.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class CacheFileDeleter extends Thread
{
	private final List cacheList;

	private RemoteFileCacheDao dao ;

	CacheFileDeleter(RemoteFileCacheDao daoRef,List delList)
	{
		this.dao  = daoRef ;
		this.cacheList = delList;
	}

	@Override
	public final void run()
	{
		if (null == cacheList || cacheList.size() == 0)
			return;

		RemoteFileCache cache;
		File file;
		for (Iterator it = cacheList.iterator(); it.hasNext();)
		{
			cache = (RemoteFileCache) it.next();
			file = new File(cache.getPath());
			FileUtils.delete(file);
		}

		dao.loadCache();
	}
}
