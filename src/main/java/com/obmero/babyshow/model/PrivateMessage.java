/*
 * A short message between two users, with content, send time, status and type. Sender and receiver
 * are stored as UserProfile but returned as User, so callers needing UserProfile members have to
 * cast.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.constants.MessageType;

import java.io.Serializable;
import java.util.Date;

/**
 * 短消息
 */
public class PrivateMessage implements Serializable {

	private String content;

	private UserProfile fromUser;

	private int id;

	private Date sendTime;

	private MessageStatus status;

	private UserProfile toUser;

	private MessageType type;

	public String getContent() {
		return content;
	}

	public User getFromUser() {
		return fromUser;
	}

	public int getId() {
		return id;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public MessageStatus getStatus() {
		return status;
	}

	public User getToUser() {
		return toUser;
	}

	public MessageType getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromUser(UserProfile userProfile) {
		this.fromUser = userProfile;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public void setStatus(MessageStatus status) {
		this.status = status;
	}

	public void setToUser(UserProfile toUser) {
		this.toUser = toUser;
	}

	public void setType(MessageType type) {
		this.type = type;
	}
}
