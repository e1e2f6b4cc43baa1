/*
 * Fills in BaseUserListActivity's hooks for the following list: the following layout, its header,
 * empty and content views, and paged users. Users for a page are read from and saved to
 * CacheService's following store and fetched from RemoteService.getFollowing; getListType returns
 * "following". Every hook is final, so the base class controls loading and display while this
 * class only chooses sources and views.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

public class FollowingActivity extends BaseUserListActivity {
	
	@Override
	final protected View getHeaderView(){
		return this.findViewById(R.id.following_header);
	}
	
	@Override
	final protected View getEmptyView(){
		return this.findViewById(R.id.user_empty_view);
	}
	
	@Override
	final protected View getContentView(){
		return this.findViewById(R.id.user_content_view);
	}
	
	@Override
	final protected void cacheUsers(List lists, int page){
		// Stored by page number, matching the key getCachedUsers uses, so a fetched page can be
		// served from the cache later.
		CacheService.saveFollowing(page, lists);
	}
	
	@Override
	final protected CallResult requestUsers(int page){
		// Fetches one page at a time; the base class supplies the page number.
		return RemoteService.getFollowing(page);
	}
	
	@Override
	final protected String getListType(){
		return "following";
	}
	
	@Override
	final protected List getCachedUsers(int page){
		return CacheService.getFollowing(page);
	}
	
	@Override
	protected final int getLayoutId(){
		return R.layout.following;
	}
	
	@Override
	public void initTag(){
		this.tagName = "FollowingActivity";
		
	}
	
}
