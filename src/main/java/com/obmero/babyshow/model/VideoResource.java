/*
 * Wraps a copied Resource and stores the video path in its data field.
 */
package com.obmero.babyshow.model;

public class VideoResource extends Resource {

	public VideoResource(Resource src) {
		super();
		src.copyTo(this);
	}

	public String getPath() {
		return getData();
	}

	public void setPath(String path) {
		setData(path);
	}

}
