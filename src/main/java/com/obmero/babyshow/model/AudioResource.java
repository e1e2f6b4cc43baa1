/*
 * Copies a Resource's fields in at construction and exposes its data string as the audio path.
 */
package com.obmero.babyshow.model;

/**
 * 音频资源
 *
 */
public class AudioResource extends Resource {
	public AudioResource(Resource resource){
		resource.copyTo(this);
	}

	public String getPath(){
		return getData();
	}

	public void setPath(String path){
		setData(path);
	}
}
