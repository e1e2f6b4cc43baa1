/*
 * A follow-request notification with the apply id, target user id, time text, description and a
 * following flag. The two REQ_ constants are the agree and refuse answers to such a request.
 */
package com.obmero.babyshow.model;

/**
 * 关注请求
 */
public class NotificationFollowInvitation extends NotificationEvent{
	
	public static final String REQ_DEAL_FOLLOW_INVITATION_AGREE = "agree";
	public static final String REQ_DEAL_FOLLOW_INVITATION_REFUSE = "ban";

	private String createTime;
	private String description;
	private int applyId;
	private int toUserId;
	/**
	 * Hides the user field in NotificationEvent, and getUser and setUser here use this field
	 * instead. It is null until setUser is called, and the parent's default UserProfile is never
	 * returned.
	 */
	private UserProfile user;
	private int isFollowing;
	public int getApplyId() {
		return applyId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDescription() {
		return description;
	}
	public int getIsFollowing() {
		return isFollowing;
	}
	public int getToUserId() {
		return toUserId;
	}
	@Override
	public UserProfile getUser() {
		return user;
	}
	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIsFollowing(int isFollowing) {
		this.isFollowing = isFollowing;
	}
	public void setToUserId(int toUserId) {
		this.toUserId = toUserId;
	}
	@Override
	public void setUser(UserProfile user) {
		this.user = user;
	}
}
