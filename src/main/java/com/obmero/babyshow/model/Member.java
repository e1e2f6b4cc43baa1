/*
 * A family member record with user id, search permission, name, form of address and id. Identity
 * is the id alone: equals and hashCode both use it, so hash sets and list lookups match members by
 * id whatever their other fields hold. setData copies every field from another member and is what
 * Family uses to duplicate members.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 家庭成员
 */
public class Member implements Serializable {
	// The id the class had before hashCode was added, so cached profiles still read.
	private static final long serialVersionUID = -2486199456206351354L;

	/**
	 * These are the intended values for canSearch, but the int field accepts any number.
	 */
	public static final int CODE_CANT_SEARCH = 0;
	public static final int CODE_CAN_SEARCH = 1;

	private int userId;

	/**
	 * 是否允许被查找
	 */
	private int canSearch;

	private Date createTime;
	/**
	 * 家庭成员姓名
	 */
	private String name;
	/**
	 * 家庭成员的称谓
	 */
	private String call;

	private int id;

	public Member() {
	}

	public Member(int userId, int canSearch, String name, String call, int id) {
		super();
		this.userId = userId;
		this.canSearch = canSearch;
		this.name = name;
		this.call = call;
		this.id = id;
	}

	/**
	 * Two members with id 5 but different names are equal. Any non-Member, including null, is not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Member)) {
			return false;
		} else {
			return id == ((Member) obj).getId();
		}
	}

	@Override
	public int hashCode() {
		return id;
	}

	public String getCall() {
		return call;
	}

	public int getCanSearch() {
		return canSearch;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getUserId() {
		return userId;
	}

	public void setCall(String call) {
		this.call = call;
	}

	public void setCanSearch(int canSearch) {
		this.canSearch = canSearch;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Copies field by field; createTime ends up as the same Date object in both members, not a new
	 * one.
	 */
	public void setData(Member another) {
		this.userId = another.getUserId();
		this.canSearch = another.getCanSearch();
		this.createTime = another.getCreateTime();
		this.name = another.getName();
		this.call = another.getCall();
		this.id = another.getId();

	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Updates only the editable profile fields and leaves id, userId and createTime untouched.
	 */
	public void updateMemberInfo(int canSearch, String name, String call) {
		this.canSearch = canSearch;
		this.name = name;
		this.call = call;
	}
}
