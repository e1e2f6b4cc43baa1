/*
 * A Resource whose data string is the photo path, with a separate thumbnail. getPath and setPath
 * only read and write that data.
 */
package com.obmero.babyshow.model;

/**
 * 
 * 照片资源，以路径和缩略图表示
 */
public class PhotoResource extends Resource{
	private String thumbnail;
	
	/**
	 * This is the only constructor; it passes this object to resource.copyTo to be filled.
	 */
	public PhotoResource(Resource resource){
		resource.copyTo(this);
	}

	public String getPath() {
		return getData();
	}
	
	public String getThumbnail() {
		return thumbnail;
	}

	public void setPath(String path) {
		setData(path);
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
