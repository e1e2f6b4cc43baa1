package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;

/**
 * 表示一个广告
 * 
 */
public class Ad implements Serializable, Comparable<Ad> {
	// The id the class had before hashCode was added, so cached ad files still read.
	private static final long serialVersionUID = 4905494354608833617L;
	public static final String AD_TYPE_TOPIC = "topic";
	

	private String url = "";

	// 广告的图片
	private String thumbnailPath;

	// 广告的类型
	private String adType;

	// 广告的话题
	private Topic topic;

	public Ad() {
	}

	public Ad(String url, String adType, String thumbnailPath) {
		this.url = url;
		this.adType = adType;
		this.thumbnailPath = thumbnailPath;
	}

	public Ad(String url, String adType, String thumbnailPath, Topic topic) {
		this.url = url;
		this.adType = adType;
		this.thumbnailPath = thumbnailPath;
		this.topic = topic;
	}

	public String getAdType() {
		return adType;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public Topic getTopic() {
		return topic;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 比较两个ad的url是否相同
	 * 
	 * @param ad
	 * @return
	 */
	@Override
	public int compareTo(Ad ad) {
		// Gives 0 for equal URLs and otherwise orders ads by URL.
		return this.getUrl().compareTo(ad.getUrl());
	}

	/**
	 * 判断广告的内容是否相同
	 * 
	 * @param ad
	 * @return
	 */
	@Override
	public boolean equals(Object ad) {
		// Ads with a blank URL are never equal, not even to themselves.
		if (ad instanceof Ad) {
			Ad cmpAd = (Ad) ad;
			if (StringUtils.isNotBlank(cmpAd.getUrl())
					&& StringUtils.isNotBlank(getUrl())) {
				return cmpAd.getUrl().equals(getUrl());
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return url == null ? 0 : url.hashCode();
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
