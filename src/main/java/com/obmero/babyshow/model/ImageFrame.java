/*
 * Keeps two lists of resource names, one for stickers and one for the wtx set, in a lazily created
 * shared instance. The constructor is public, so separate instances with their own lists can also
 * exist.
 */
package com.obmero.babyshow.model;

import java.util.ArrayList;
import java.util.List;

public class ImageFrame{
	private static ImageFrame instance;
	
	public static ImageFrame getInstance(){
		if(instance == null){
			instance = new ImageFrame();
		}
		return instance;
	}
	/**
	 * Returns the live list, so changes made by callers show up here.
	 */
	public List getStickerList() {
		return stickerList;
	}
	public List getWtxList() {
		return wtxList;
	}

	public ImageFrame() {
		this.setWtxList( new ArrayList());
		this.setStickerList(new ArrayList());
	}

	/**
	 * Appends to whatever list is current; after setStickerList(null) this throws
	 * NullPointerException.
	 */
	public void insertSticker(String resName){
		stickerList.add(resName);
	}
	public void insertWtx(String resName){
		wtxList.add(resName);
	}
	public void setStickerList(List stickerList) {
		this.stickerList = stickerList;
	}

	public void setWtxList(List wtxList) {
		this.wtxList = wtxList;
	}
	
	private List wtxList;
	private List stickerList;

}
