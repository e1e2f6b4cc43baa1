/*
 * Full user profile built on User. It adds follower and following counts, privacy, phone, a family
 * of members, a baby list, location and follow settings. The baby list and family are created when
 * missing, so lookups and additions can assume they exist; lookups walk the list and return the
 * first match by id. setData copies a whole profile into this one with fresh Baby objects, and
 * clearData resets the profile-specific fields.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UserProfile extends User {

	/**
	 * Values for followRule. A new or cleared profile holds 0, which is FOLLOW_RULE_ALLOW_ALL.
	 */
	public static final int FOLLOW_RULE_ALLOW_ALL = 0;
	public static final int FOLLOW_RULE_VERIFY_ONLY = 1;
	public static final int FOLLOW_RULE_ANSWER_NEEDED = 2;
	public static final int FOLLOW_RULE_REFUSE_ALL = 9;

	private int followerCount;
	private Family family;
	private int privacy;
	/**
	 * Separate from the inherited id: getUserId and setUserId read and write this field, while
	 * getId reads User's id.
	 */
	private int userId2;
	private int postCount;
	private String phone;
	private List babyList;
	/**
	 * False on creation and after clearData. Only setDataReady sets it to true, and setData leaves
	 * it unchanged.
	 */
	private boolean dataReady = false;
	private int subjectCount;
	private boolean followed;
	private int followingCount;
	private Date lastPostTime;
	private Date lastLoginTime;
	private String description;
	private int followRule;
	private String locProvince;
	private String locCity;

	/**
	 * No field has been set yet, so both checks pass and a new list and a new Family are always
	 * made.
	 */
	public UserProfile() {
		super();
		if (this.babyList == null) {
			this.babyList = new ArrayList();
		}
		if (family == null) {
			this.family = new Family();
		}
	}

	public UserProfile(String name, String email, int followerCount,
			Family family, int privacy, int userId, int postCount,
			String phone, int subjectCount, String avatar, List babyList,
			int userId2, int fallowingCount, Date lastPostTime,
			Date lastLoginTime, String locProvince, String locCity) {
		// The userId2 argument becomes the inherited id returned by getId. The userId argument
		// goes into userId2, which getUserId returns.
		super(userId2, avatar, name, email);
		this.followerCount = followerCount;
		// The family is kept as given, even when null. getFamily creates one on first use.
		this.family = family;
		this.privacy = privacy;
		this.userId2 = userId;
		this.postCount = postCount;
		this.phone = phone;
		this.subjectCount = subjectCount;
		this.babyList = babyList;
		this.followingCount = fallowingCount;
		this.lastPostTime = lastPostTime;
		this.lastLoginTime = lastLoginTime;
		this.locProvince = locProvince;
		this.locCity = locCity;

		if (babyList == null) {
			this.babyList = new ArrayList();
		}
	}

	public void addBaby(Baby baby) {
		this.babyList.add(baby);
	}

	/**
	 * Adds to the family, which getFamily creates when it is null.
	 */
	public void addMember(Member member) {
		this.getFamily().getMemberList().add(member);
	}

	public void clearData() {
		this.followerCount = 0;
		// The family object is kept and only emptied. subjectCount and the inherited User fields
		// are not reset.
		this.getFamily().getMemberList().clear();
		this.privacy = 0;
		this.userId2 = 0;
		this.postCount = 0;
		this.phone = null;
		this.babyList.clear();
		this.followed = false;
		this.followingCount = 0;
		this.lastPostTime = null;
		this.lastLoginTime = null;
		this.description = null;
		this.followRule = 0;
		this.dataReady = false;
		this.locProvince = null;
		this.locCity = null;
	}

	public void deleteBabyById(int id) {
		// With no match, getBabyById returns null, so the list stays as it was unless it holds a
		// null entry.
		this.babyList.remove(this.getBabyById(id));
	}

	public void deleteMemberById(int id) {
		this.getFamily().getMemberList().remove(this.getMemberById(id));
	}

	public Baby getBabyById(int id) {
		Baby baby;
		Iterator iterator = this.babyList.iterator();
		// Stops at the first baby whose id equals id. An empty list or no match yields null.
		do {
			if (!iterator.hasNext()) {
				baby = null;
				break;
			}
			baby = (Baby) iterator.next();
		} while (id != baby.getId());
		return baby;
	}

	public int getBabyCount() {
		return babyList.size();
	}

	public List getBabyList() {
		if (babyList == null) {
			babyList = new ArrayList();
		}
		return babyList;
	}

	public String getDescription() {
		return description;
	}

	public Family getFamily() {
		if (family == null) {
			family = new Family();
		}
		return family;
	}

	public int getFollowRule() {
		return followRule;
	}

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

	public String getLocCity() {
		return locCity;
	}

	public String getLocProvAndCity() {
		String province = getLocProvince();
		String city = getLocCity();
		// Examples: province A with city B gives A-B, and A with a blank city gives A. A blank
		// province gives an empty string, even when a city is set.
		if (StringUtils.isBlank(province)) {
			province = "";
		} else {
			if (StringUtils.isNotBlank(province) && StringUtils.isBlank(city)) {

			} else {
				province = province + "-" + city;
			}
		}

		return province;
	}

	public String getLocProvince() {
		return locProvince;
	}

	public Member getMemberById(int id) {
		Member member;
		// getFamily creates an empty family first if none exists, so this loop never sees a null
		// family.
		Iterator iterator = this.getFamily().getMemberList().iterator();
		do {
			if (!iterator.hasNext()) {
				member = null;
				break;
			}

			member = (Member) iterator.next();
		} while (id != member.getId());
		return member;
	}

	public String getPhone() {
		return phone;
	}

	public int getPostCount() {
		return postCount;
	}

	public int getPrivacy() {
		return privacy;
	}

	public int getSubjectCount() {
		return subjectCount;
	}

	public int getUserId() {
		return userId2;
	}

	public boolean isDataReady() {
		return dataReady;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setBabyCount(int count) {

	}

	public void setBabyList(List babyList) {
		this.babyList = babyList;
	}

	public boolean setData(UserProfile source) {
		// A null source returns false and changes nothing.
		boolean res = (source != null);
		if (!res) {
			return false;
		}

		// Base User fields are copied first, including id, avatar and VIP data; remoteAvatar is
		// not copied.
		super.copyFrom(source);

		this.followerCount = source.getFollowerCount();
		// Copies into this profile's own family object, created here if missing, rather than
		// sharing the source's family.
		this.getFamily().setData(source.getFamily());
		this.privacy = source.getPrivacy();
		this.userId2 = source.getUserId();
		this.postCount = source.getPostCount();
		this.phone = source.getPhone();
		source.getBabyCount();
		this.subjectCount = source.getSubjectCount();

		// Old babies are dropped, then each source baby is copied into a new Baby, so the two
		// lists share no Baby objects.
		this.babyList.clear();

		// source.getBabyList creates an empty list on the source if its list is null, and the loop
		// then runs zero times.
		for (Iterator iterator = source.getBabyList().iterator(); iterator
				.hasNext();) {
			Baby baby = new Baby();
			baby.setData((Baby) iterator.next());
			this.babyList.add(baby);
		}
		this.followed = source.isFollowed();
		this.followingCount = source.getFollowingCount();
		this.lastPostTime = source.getLastPostTime();
		this.lastLoginTime = source.getLastLoginTime();

		this.description = source.getDescription();
		this.followRule = source.getFollowRule();
		this.locProvince = source.getLocProvince();
		this.locCity = source.getLocCity();

		// dataReady keeps its own value.
		return true;
	}

	public void setDataReady(boolean dataReady) {
		this.dataReady = dataReady;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFamily(Family family) {
		this.family = family;
	}

	public void setFollowRule(int followRule) {
		this.followRule = followRule;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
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

	public void setLocCity(String locCity) {
		this.locCity = locCity;
	}

	public void setLocProvince(String locProvince) {
		this.locProvince = locProvince;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public void setSubjectCount(int subjectCount) {
		this.subjectCount = subjectCount;
	}

	public void setUserId(int userId) {
		this.userId2 = userId;
	}

	@Override
	public String toString() {
		StringBuilder sbd = new StringBuilder();
		// Prints only the count and date fields, not ids, name or location.
		sbd.append("followingCount: ").append(this.followingCount).append(
				", followerCount: ").append(this.followerCount).append(
				", postCount: ").append(this.postCount).append(
				", lastPostTime: ").append(this.lastPostTime).append(
				", lastLoginTime: ").append(this.lastLoginTime);
		return sbd.toString();
	}

}
