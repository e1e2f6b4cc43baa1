/*
 * A notification that adds a post id and comment text to the fields of NotificationEvent.
 */
package com.obmero.babyshow.model;

public class NotificationTopic extends NotificationEvent {
	private String comment;
	private int postId;
	
	public String getComment() {
		return comment;
	}
	public int getPostId() {
		return postId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
}
