/*
 * A like notification holding the post id and the names of those who liked it.
 */
package com.obmero.babyshow.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 赞
 */
public class NotificationLikeEvent extends NotificationEvent {
	private List nameList;
	private int postId;
	
	public NotificationLikeEvent() {
		if (this.nameList == null) {
			this.nameList = new ArrayList();
		}
	}

	public void addName(String name){
		nameList.add(name);
	}
	public void clearName(){
		nameList.clear();
	}
	/**
	 * Appends each name followed by one space, so ["A","B"] gives "A B " and an empty list gives a
	 * string with no characters.
	 */
	public String getNameStr(){
		String names = "";
		for(Iterator ite = nameList.iterator();ite.hasNext();){
			String name = (String)ite.next();
			names += name + " ";
		}
		return names;
	}
	public int getPostId() {
		return postId;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
	
}
