package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

/**
 * 帖子或专题文章的一条评论：作者、内容、可选的语音和时间。
 */
public class Comment extends DatabaseModel {

	private int remoteId;

	private int postId;

	private User user;

	private String content;

	private String audio;

	private Date createTime;

	public Comment() {
		user = new User();
	}

	public Comment(String createTime, String content, String avatar, int authorId, String authorNickName) {
		this();
		setCreateTime(createTime);
		this.content = content;
		user.setAvatar(avatar);
		user.setId(authorId);
		user.setName(authorNickName);
	}

	public String getAudio() {
		return audio;
	}

	public int getAuthorId() {
		return user.getId();
	}

	public String getAuthorNickName() {
		return user.getName();
	}

	public String getAvatar() {
		return user.getAvatar();
	}

	public String getContent() {
		return content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getCreateTimeStr() {
		return DateUtils.parse(createTime);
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
		this.createTime = DateUtils.parse(createTime);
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
