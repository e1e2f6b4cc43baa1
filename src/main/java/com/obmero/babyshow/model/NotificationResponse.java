/*
 * A reply notification. On top of NotificationEvent it carries the reply text plus the replied
 * post's id, type, type text and description.
 */
package com.obmero.babyshow.model;

public class NotificationResponse extends NotificationEvent {
	private String comment;
	private int postId;
	private String postType;
	private String postDesc;
	private String postTypeText;
	
	public String getComment() {
		return comment;
	}
	public String getPostDesc() {
		return postDesc;
	}
	public int getPostId() {
		return postId;
	}
	public String getPostType() {
		return postType;
	}
	public String getPostTypeText() {
		return postTypeText;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setPostDesc(String postDesc) {
		this.postDesc = postDesc;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
	public void setPostType(String postType) {
		this.postType = postType;
	}
	public void setPostTypeText(String postTypeText) {
		this.postTypeText = postTypeText;
	}
}
