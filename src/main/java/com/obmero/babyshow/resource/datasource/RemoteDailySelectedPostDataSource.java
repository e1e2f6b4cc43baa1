/*
 * Pages daily selected posts from the remote service. It is used either as a shared instance
 * configured by setInfo or as an object built around an already loaded list. getResource returns
 * that preloaded list. getMore sends the current paged query and sets the more flag from the size
 * of the page returned. The flag starts false, so getMore fetches nothing until setInfo sets it
 * true.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.List;

public class RemoteDailySelectedPostDataSource implements ResourceDataSource {
	private static RemoteDailySelectedPostDataSource instance;
	private int currentSize;
	private int requestSize;
	private List resources;
	private int userId;
	private ResourcePagedQuery query;
	private boolean more;
	private int offset=0;
	
	public RemoteDailySelectedPostDataSource(){}
	
	/**
	 * The size of the preloaded list becomes the query's page size, with 0 as the second query
	 * argument. A null list throws NullPointerException.
	 */
	public RemoteDailySelectedPostDataSource(List resources,int userId) {
		this.currentSize = resources.size();
		this.resources = resources;
		this.userId = userId;
		query = new ResourcePagedQuery(this.currentSize, 0, this.userId);
	}

	public static RemoteDailySelectedPostDataSource getRemoteDailySelectedPostDataSource(){
		if(instance==null){
			instance=new RemoteDailySelectedPostDataSource();
		}
		return instance;
	}
	
	public int getCurrentSize() {
		return currentSize;
	}

	public List getResource() {		
		return resources;
	}
	
	public List getMore() {
		
		List list=null;
		if(hasMore()){
			CallResult result = RemoteService.getPagedDailySelectedResource(query);
		    if(result.isSuccess()) {
		    	list = RemoteJsonParser.parseResources(result);
		    	if(list!=null){
		    		// The threshold is the page size held in the query, which setInfo takes from
		    		// requestSize. With page size 10, ten results keep more true and seven set it
		    		// false.
		    		if(list.size()>=this.query.getPageSize()){
		    			this.more=true;
		    		}
		    		else{
		    			this.more=false;
		    		}
		    	}
		    }
	    }
		
		return list;
	}

	public boolean hasMore() {
		return this.more;
	}
	
	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}
	
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public int getRequestSize() {
		return requestSize;
	}

	public void setRequestSize(int requestSize) {
		this.requestSize = requestSize;
	}

	public void setInfo(int requestSize,int currentSize,boolean more,int userId){
		this.requestSize=requestSize;
		this.more=more;
		this.userId=userId;
		this.offset=currentSize;
		query = new ResourcePagedQuery(this.requestSize,this.offset, this.userId);
	}
}
