/*
 * Supplies resources from the local resource DAO: every resource ordered by make date when no date
 * was given at construction, or only those made on the given date otherwise. It offers no paging,
 * since hasMore always returns false.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.dao.DaoLocator;

import java.util.List;

public class LocalResourceDataSource implements ResourceDataSource {
	
	private String resourceDate = null;
	private List dates = null;
	
	public LocalResourceDataSource() {}
	
	public LocalResourceDataSource(String resourceDate) {
		this.resourceDate = resourceDate;
	}
	
	@Override
	public List getResource() {
		if(resourceDate == null)
			return DaoLocator.getResourceDao().listAllResourcesOrderByMakeDate();
		else
			return DaoLocator.getResourceDao().listResourcesByMakeDate(resourceDate);
	}
	
	@Override
	public List getMore() {
		if(resourceDate != null) {
			if(dates == null)
				dates = DaoLocator.getResourceDao().listDatesHaveResource();
			
			int index = dates.indexOf(resourceDate);			
		}
		
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}

}
