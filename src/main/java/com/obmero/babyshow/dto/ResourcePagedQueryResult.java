package com.obmero.babyshow.dto;

import java.util.List;

/**
 * Plain holder filled through setters; resources stays null and count and total stay 0 until set.
 */
public class ResourcePagedQueryResult
{
	private List resources;
	private int count ;
	private int total ;
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return the resources
	 */
	public List getResources() {
		return resources;
	}
	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @param resources the resources to set
	 */
	public void setResources(List resources) {
		this.resources = resources;
	}
	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
