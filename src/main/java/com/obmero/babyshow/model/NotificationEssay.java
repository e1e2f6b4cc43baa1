/*
 * A notification that adds an essay id and comment text to the fields of NotificationEvent.
 */
package com.obmero.babyshow.model;

public class NotificationEssay extends NotificationEvent {
	private String comment;
	private int essayId;
	public String getComment() {
		return comment;
	}
	public int getEssayId() {
		return essayId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setEssayId(int essayId) {
		this.essayId = essayId;
	}
}
