/*
 * Pages resources from the remote service, starting from a first batch already loaded. It tracks
 * how many items have been fetched against an expected total. Each getMore moves the query one
 * page forward, fetches and parses that page and adds its size to currentSize. When the page comes
 * back short, totalSize drops to currentSize, which makes hasMore false.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.List;

public class RemoteResourceDataSource implements ResourceDataSource {
	
	private int totalSize;
	private int currentSize;
	private List resources;
	private int userId;
	private ResourcePagedQuery query;
	
	public RemoteResourceDataSource(int totalSize, List resources, int userId) {
		this.totalSize = totalSize;
		this.currentSize = resources.size();
		this.resources = resources;
		this.userId = userId;
		// The size of the first batch becomes the query's page size. A null list throws
		// NullPointerException.
		query = new ResourcePagedQuery(this.currentSize, 0, this.userId);
	}

	public int getCurrentSize() {
		return currentSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public List getResource() {
		return resources;
	}

	public List getMore() {
		CallResult result;
		
		List moreList = null;
		if(hasMore()) {
			query.setPage(query.getPage() + 1);
			result = RemoteService.getPagedResource(query);
			
			if(result.isSuccess()) {
				moreList = RemoteJsonParser.parseResources(result);
				if(moreList != null) {
					currentSize += moreList.size();
					// With page size 20, currentSize 40 and totalSize 100, a page of 15 makes both
					// 55, so hasMore turns false. The page number has already advanced, even when
					// the call fails.
					if(moreList.size() < query.getPageSize())
						totalSize = currentSize;
				}
			}
		}
		
		return moreList;
	}

	public boolean hasMore() {
		return currentSize < totalSize;
	}
	
	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
