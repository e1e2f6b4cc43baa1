/*
 * Account data for a user: id, name, email, local and remote avatar, VIP level and deadline, and a
 * video length limit. Identity is the numeric userId alone, which both equals and hashCode use.
 * Subclasses refresh their base fields through copyFrom.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

	/** 默认最大视频长度(毫秒) */
	public static final int DEFAULT_VIDEO_MAX_DURATION = 30000;

	public static final int USER_GOLDEN_VIP = 1;
	public static final int USER_MEMBER = 0;
	public static final int USER_PLATINA_VIP = 2;

	private String avatar;

	private String email;

	private String name;

	private String remoteAvatar;

	private int userId;

	/**
	 * Starts at USER_MEMBER (0). isVIP treats any higher level, golden 1 or platina 2, as VIP.
	 */
	private int vipLevel = USER_MEMBER;

	private String vipDeadline;

	private int videoTimeLength;

	public User() {
		super();
	}

	public User(int userId, String avatar, String userName, String email) {
		super();
		this.userId = userId;
		this.avatar = avatar;
		this.name = userName;
		this.email = email;
	}

	/**
	 * Copies every base field except remoteAvatar, which keeps its current value.
	 */
	protected final void copyFrom(User from) {
		this.userId = from.getId();
		this.avatar = from.getAvatar();
		this.name = from.getName();
		this.email = from.getEmail();

		this.vipLevel = from.vipLevel;
		this.vipDeadline = from.vipDeadline;
		this.videoTimeLength = from.videoTimeLength;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof User) {
			// Only ids are compared, so users with different names but the same id are equal.
			// hashCode returns the id to match.
			return this.userId == ((User) o).getId();
		} else {
			return false;
		}
	}

	/** 获取用户头像 */
	public String getAvatar() {
		return avatar;
	}

	/** 获取Email */
	public String getEmail() {
		return email;
	}

	/** 获取用户ID */
	public int getId() {
		return userId;
	}

	/** 获取姓名 */
	public String getName() {
		return name;
	}

	public String getRemoteAvatar() {
		return remoteAvatar;
	}

	/** 返回最大视频长度 */
	public int getVideoDuration() {
		// The stored length is in seconds: 15 gives 15000 ms, while 0 or a negative value gives
		// the 30000 ms default. Values above 2147483 overflow int when multiplied.
		return videoTimeLength <= 0 ? DEFAULT_VIDEO_MAX_DURATION
				: videoTimeLength * 1000;
	}

	public long getVideoTimeLength() {
		return videoTimeLength;
	}

	public String getVipDeadline() {
		return vipDeadline;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	@Override
	public int hashCode() {
		return this.userId;
	}

	public boolean isVIP() {
		return vipLevel > USER_MEMBER;
	}

	/** 设置头像 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** 设置Email */
	public void setEmail(String email) {
		this.email = email;
	}

	/** 设置ID号 */
	public void setId(int userId) {
		this.userId = userId;
	}

	/** 设置Name */
	public void setName(String name) {
		this.name = name;
	}

	public void setRemoteAvatar(String remoteAvatar) {
		this.remoteAvatar = remoteAvatar;
	}

	public void setVideoTimeLength(int videoTimeLength) {
		this.videoTimeLength = videoTimeLength;
	}

	public void setVipDeadline(String vipDeadline) {
		this.vipDeadline = vipDeadline;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
}
