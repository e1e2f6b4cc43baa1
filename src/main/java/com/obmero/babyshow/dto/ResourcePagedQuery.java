/*
 * Carries the paging values, user id and optional type filter for a resource list query.
 */
package com.obmero.babyshow.dto;

public class ResourcePagedQuery {
	
	private int userId;
	
	private int page;
	private int pageSize;
	
	private String type;
	
	public ResourcePagedQuery(){}
	
	/**
	 * Arguments come in the order pageSize, page, userId, which differs from the field order; type
	 * stays null with this constructor.
	 */
	public ResourcePagedQuery(int pageSize,int page,int userId)
	{
	    this.page = page ;
	    this.pageSize = pageSize ;
	    this.userId = userId ;
	}
	
	public int getPage() {
		return page;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getType() {
		return type;
	}
	public int getUserId() {
		return userId;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
