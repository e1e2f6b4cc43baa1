/*
 * Adds a memo in front of ResourceDao.listDatesHaveResource, keyed by Config.getPhone() so each
 * phone number keeps its own list. The memo is a static map shared by all instances. Deleting a
 * resource drops the current phone's entry, and saving drops it only when the resource's create
 * date is not already in the list.
 */
package com.obmero.babyshow.dao;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.DatabaseModel;
import com.obmero.babyshow.model.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheResourceDao extends ResourceDao {
	
	// map: phone num => dates
	private static Map resourceCache = new HashMap();

	@Override
	public synchronized void deleteResourceById(int id) {
		removeCachedDates();
		super.deleteResourceById(id);
	}
	
	@Override
	public synchronized List listDatesHaveResource() {
		if(resourceCache.get(Config.getPhone()) == null) {
			resourceCache.put(Config.getPhone(), super.listDatesHaveResource());
		}
		
		return (List)resourceCache.get(Config.getPhone());
	}

	@Override
	public long save(DatabaseModel model) {
		return save((Resource) model);
	}
	
	public synchronized long save(Resource resource) {
		final String createDate = resource.getCreateDate();
				
		if (!this.listDatesHaveResource().contains(createDate)) {
			removeCachedDates();
		}
		
		return super.save(resource);
	}
	
	private static void removeCachedDates() {
		// Storing null rather than removing the key is enough, because listDatesHaveResource
		// reloads whenever the entry is null.
		resourceCache.put(Config.getPhone(), null);
	}
}
