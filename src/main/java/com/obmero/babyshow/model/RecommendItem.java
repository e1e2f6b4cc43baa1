/*
 * Pairs a button resource name with the URL it leads to.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

public class RecommendItem implements Serializable {

	private String buttonRes;
	private String url;
	
	public String getButtonRes() {
		return buttonRes;
	}
	public String getUrl() {
		return url;
	}
	public void setButtonRes(String buttonRes) {
		this.buttonRes = buttonRes;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
