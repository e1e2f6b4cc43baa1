/*
 * Fetches one post by id from the remote service and presents it as a list of at most one
 * resource, never offering more. getResource returns null when the call fails and an immutable
 * empty list when the post does not parse.
 */
package com.obmero.babyshow.resource.datasource;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleResourceDataSource implements ResourceDataSource {
	private int postId;
	
	public SingleResourceDataSource(int postId, int size) {
		this.postId = postId;
	}

	public List getMore() {
		return null;
	}

	public List getResource() {
		CallResult result = RemoteService.getPost(postId);
		List list = null;
		if(result.isSuccess()){
			Resource resource = RemoteJsonParser.parseResource(result, postId);
			if(resource!=null){
				list = new ArrayList(1);
				list.add(resource);
			}
			else{
				list = Collections.EMPTY_LIST;
			}
		}
		
		return list;
	}

	public boolean hasMore() {
		return false;
	}
}
