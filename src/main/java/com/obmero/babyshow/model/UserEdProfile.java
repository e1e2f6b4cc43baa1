/*
 * User extended with follow counts, a post count and the last post and login times, all plain
 * fields with setters. toString prints only these five extra fields, not the inherited name, email
 * or id.
 */
package com.obmero.babyshow.model;

import java.util.Date;

public class UserEdProfile extends User {

	/**
	 * Counts start at 0. The class declares no constructor, so User's default constructor runs.
	 */
	private int followingCount;
	private int followerCount;
	private int postCount;
	/**
	 * Null until set.
	 */
	private Date lastPostTime;
	private Date lastLoginTime;

	public int getFollowerCount() {
		return followerCount;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public Date getLastPostTime() {
		return lastPostTime;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLastPostTime(Date lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	@Override
	public String toString() {
		StringBuilder sbd = new StringBuilder();
		// Dates print through Date.toString, or as null when unset.
		sbd.append("followingCount: ").append(this.followingCount).append(
				", followerCount: ").append(this.followerCount).append(
				", postCount: ").append(this.postCount).append(
				", lastPostTime: ").append(this.lastPostTime).append(
				", lastLoginTime: ").append(this.lastLoginTime);
		return sbd.toString();
	}
}
