/*
 * Base for notifications. action is a code string for the kind of event, info holds extra details
 * as a JSON-style string, newFlag marks new items and user is the associated profile. Subclasses
 * add the fields for their own kind of event.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * 消息事件
 */
public class NotificationEvent extends DatabaseModel implements Serializable {

	/**
	 * Code strings for action. Several share a meaning under different names, such as bulletin and
	 * sys.
	 */
	public static final String CODE_ACTION_BULLET = "bulletin";// 系统公告
	public static final String CODE_ACTION_ESSAY_COMMENT_REPLY = "essay_comment_reply";// 回复日记回复的评论
	public static final String CODE_ACTION_ESSAY_COMMENT = "essay_comment";// 回复日记的评论
	public static final String CODE_ACTION_FOLLOW = "follow";// 别人关注我
	public static final String CODE_ACTION_FOLLOW_APPLY_SUC = "follow_apply_success";// 同意我关注别人
	public static final String CODE_ACTION_FOLLOW_APPLY = "follow_apply";// 别人请求关注我
	public static final String CODE_ACTION_LIKE_POST = "like_post";// 赞帖子
	public static final String CODE_ACTION_REPLY = "reply";// 回复我
	public static final String CODE_ACTION_REPLYOFREPLY = "replyofreply";// 回复我回复的
	public static final String CODE_ACTION_SYS = "sys";// 系统公告
	public static final String CODE_ACTION_THREAD_REPLY_OF_REPLY = "thread_reply_of_reply";// 回复我回复
	public static final String CODE_ACTION_THREAD_REPLY = "thread_reply";// 回复我
	public static final String CODE_ACTION_TOPIC_POST_REPLY_OF_REPLY = "topic_post_reply_of_reply";// 回复我回复讨论帖子
	public static final String CODE_ACTION_TOPIC_POST_REPLY = "topic_post_reply";// 回复我讨论帖
	public static final String PREF_BULLET = "系统公告：";
	
	private String action;
	/**
	 * {"postId":24205,"comment":"\u666e\u6d31\u8336"}
	 */
	private String info;
	/**
	 * 是否为新消息
	 */
	private boolean newFlag;

	private UserProfile user;

	/**
	 * Starts with an empty UserProfile so that getUser doesn't return null before setUser is
	 * called.
	 */
	public NotificationEvent() {
		if (this.user == null) {
			this.user = new UserProfile();
		}
	}

	public String getAction() {
		return action;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Declared as User while the field is a UserProfile, which lets subclasses narrow the return
	 * type.
	 */
	public User getUser() {
		return this.user;
	}

	/**
	 * isbNew and setbNew form the accessor pair for newFlag under the bNew name.
	 */
	public boolean isbNew() {
		return newFlag;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	public void setUser(UserProfile user) {
		this.user = user;
	}

	public void setbNew(boolean bNew) {

		this.newFlag = bNew;
	}

}
