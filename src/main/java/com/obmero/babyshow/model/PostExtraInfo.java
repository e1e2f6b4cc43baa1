/*
 * Per-post comment and like counts plus whether the post is liked, tied to a post by postId. liked
 * starts false and the counts start at zero until set.
 */
package com.obmero.babyshow.model;

public class PostExtraInfo extends DatabaseModel{
	
	private int commentCount;
	private int likeCount;
	private boolean liked = false;
	/**
	 * Post表主键
	 */
	private int postId;
	
	public int getCommentCount() {
		return commentCount;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public int getPostId() {
		return postId;
	}
	public boolean isLiked() {
		return liked;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	public void setPostId(int postId) {
		this.postId = postId;
	}
	
}
