/*
 * Pages user profiles of one guide user type from the remote service. The type is fixed at
 * construction. setInfo then builds the paged query and seeds the more flag. Each getMore call
 * fetches with that query and type, extracts profiles from the JSON array and updates the flag.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.constants.GuideUserType;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.List;

public class RemoteGuideUserDataSource {
	private int requestSize;
	private int offset=0;
	private boolean more;
	private int userId;
	private ResourcePagedQuery query;
	private GuideUserType userType;
		
	public RemoteGuideUserDataSource(GuideUserType type){
		this.userType = type;
	}

	public List getMore() {		
		List list=null;
		if(hasMore()){
		    CallResult result = RemoteService.getUserStream(query, userType);
		    if(result.isSuccess()) {
		    	list = RemoteJsonParser.extractUserProfilesFromJsonArray(result);
		    	if(list!=null){
		    		// A page of at least requestSize profiles keeps more true, while 5 of 10 sets
		    		// it false. A failed call or a null list leaves the flag unchanged.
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
