/*
 * A friend from a connected third-party site. It holds the avatar, the open id and display name
 * used there, the local user id and user name, and whether they are followed.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * 合作网站朋友
 */
public class OpenFriend implements Serializable {

	private String avatar;

	private boolean followed;

	private String openId;

	private String oAuthName;

	private int userId;

	private String userName;

	public OpenFriend() {
	}

	/**
	 * @param oAuthName
	 *            第三方接入用户名称
	 */
	public OpenFriend(String avatar, String openId, String oAuthName, int userId, String userName) {
		// followed isn't a parameter, so it stays false until setFollowed is called.
		super();
		this.avatar = avatar;
		this.openId = openId;
		this.oAuthName = oAuthName;
		this.userId = userId;
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getOpenId() {
		return openId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Because of the lowercase o after get, bean introspection sees the property as oAuthName.
	 */
	public String getoAuthName() {
		return oAuthName;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setoAuthName(String oAuthName) {
		this.oAuthName = oAuthName;
	}
}
