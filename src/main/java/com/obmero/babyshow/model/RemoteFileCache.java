/*
 * Pairs a remote resource URL with the local path it was cached at, kept as a DatabaseModel.
 */
package com.obmero.babyshow.model;

/**
 * 远程文件本地缓存
 */
public class RemoteFileCache extends DatabaseModel {

	/**
	 * 本地缓存路径
	 */
	private String path;
	/**
	 * 远程资源路径
	 */
	private String url;

	public RemoteFileCache() {

		super();
	}

	public RemoteFileCache(String url, String path) {
		super();
		this.url = url;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getUrl() {
		return url;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
