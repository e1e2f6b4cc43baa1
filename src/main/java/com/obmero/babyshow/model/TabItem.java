package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * Serializable pair of url and title. Neither the constructor nor the setters check for null.
 */
public class TabItem implements Serializable {
	
	private String url;
	private String title;
	
	public TabItem() {
		
	}
	
	public TabItem(String url, String title) {
		this.url = url;
		this.title = title;
	}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
