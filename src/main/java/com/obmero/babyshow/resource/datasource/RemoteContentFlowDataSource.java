/*
 * Pages a user's subscription stream from the remote service through one shared instance. setInfo
 * must run first, because it builds the paged query from page size, offset and user id and seeds
 * the more flag. Each getMore call then sends that query, parses the result for the user and
 * resets the flag from how many items came back.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.List;

public class RemoteContentFlowDataSource {
	private static RemoteContentFlowDataSource instance;
	private int requestSize;
	private int offset=0;
	private boolean more;
	private int userId;
	private ResourcePagedQuery query;
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static RemoteContentFlowDataSource getRemoteContentFlowDataSource(){
		if(instance==null){
			instance=new RemoteContentFlowDataSource();
		}
		return instance;
	}
	
	
	public List getSubscriptionItems() {
		
		return null;
	}

	public List getMore() {		
		List list=null;
		if(hasMore()){
		    CallResult result = RemoteService.getStream(query);
		    if(result.isSuccess()) {
		    	list = RemoteJsonParser.parseSubscription(result,this.userId);
		    	if(list!=null){
		    		// A full page means more may follow: with requestSize 20, a page of 20 keeps
		    		// more true and a page of 12 sets it false. A failed call or a null list
		    		// leaves the flag as it was.
		    		if(list.size()>=this.requestSize){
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
