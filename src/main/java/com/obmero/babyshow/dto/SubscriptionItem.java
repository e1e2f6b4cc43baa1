/*
 * Holds one subscription entry: the user, a list of their resources, a total count, the last post
 * time and a VIP level.
 */
package com.obmero.babyshow.dto;

import com.obmero.babyshow.model.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SubscriptionItem implements Serializable
{
	private Date lastPostTime;
	private List resources;
	private User user;
	private int totalCount;
	
	/**
	 * Stays 0 until setVipLevel is called.
	 */
	private int vipLevel = 0;
	
	public Date getLastPostTime() {
		return lastPostTime;
	}

	public List getResources() 
	{
		// An empty list is reported as null, just like an unset one, so callers need only a null
		// check.
		if(null == resources || 0 == resources.size())
			return null;
		return resources;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public User getUser() {
		return user;
	}

	public int getVipLevel()
	{
		return vipLevel ;
	}
	
	public void setLastPostTime(Date lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public void setResources(List resources) {
		this.resources = resources;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setVipLevel(int vipLevel)
	{
		this.vipLevel = vipLevel ;
	}
}
