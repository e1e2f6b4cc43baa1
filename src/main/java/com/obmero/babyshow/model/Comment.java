package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

/**
 * A comment on a post or a subject. Its author is kept as a User holding the id and name (and
 * the avatar where the server gives one); CommentDao stores the id and name as flat columns.
 */
public class Comment extends DatabaseModel {

	private int remoteId;

	private int postId;

	private User user;

	/**
	 * "yyyy-MM-dd HH:mm:ss", as the server sends it and CommentDao stores it.
	 */
	private String createTime;

	private String content;

	/**
	 * Remote path of a voice comment, empty for a text comment.
	 */
	private String audio;

	public Comment() {
	}

	public Comment(String createTime, String content, String avatar, int authorId, String authorNickName) {
		this.createTime = createTime;
		this.content = content;
		this.user = new User();
		user.setId(authorId);
		user.setName(authorNickName);
		user.setAvatar(avatar);
	}

	public String getAudio() {
		return audio;
	}

	public int getAuthorId() {
		return user != null ? user.getId() : 0;
	}

	public String getAuthorNickName() {
		return user != null ? user.getName() : null;
	}

	public String getAvatar() {
		return user != null ? user.getAvatar() : null;
	}

	public String getContent() {
		return content;
	}

	public Date getCreateTime() {
		return DateUtils.parse(createTime);
	}

	public String getCreateTimeStr() {
		return createTime;
	}

	public int getPostId() {
		return postId;
	}

	public int getRemoteId() {
		return remoteId;
	}

	public User getUser() {
		return user;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setRemoteId(int remoteId) {
		this.remoteId = remoteId;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
