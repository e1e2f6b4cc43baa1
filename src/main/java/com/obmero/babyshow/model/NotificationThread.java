/*
 * A notification that adds a thread id and comment text to the fields of NotificationEvent.
 */
package com.obmero.babyshow.model;

public class NotificationThread extends NotificationEvent {
	private String comment;
	private int threadId;
	public String getComment() {
		return comment;
	}
	public int getThreadId() {
		return threadId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}
	
}
