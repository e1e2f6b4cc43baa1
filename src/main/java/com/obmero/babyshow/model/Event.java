/*
 * Holds one dated event with a type, status, text content and a remote id. Date, type and status
 * each have a typed setter plus a String setter that parses text, so values read back as strings
 * can be stored directly. toString lists id, date, type, content and status for logging.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 宝宝一项事件
 */
public class Event extends DatabaseModel {

	private Date eventDate;

	
	/**
	 * 事件类型
	 */
	private EventType type;
	
	private String content;
	
	/**
	 * 事件状态
	 */
	private EventStatus status;
	
	/**
	 * Used only by setEventDate(String). Parsing stops after the yyyy-MM-dd part, so any trailing
	 * text such as a time is ignored.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String remoteId;
	
	public String getContent() {
		return content;
	}
	public Date getEventDate() {
		return eventDate;
	}


	public String getRemoteId() {
		return remoteId;
	}

	public EventStatus getStatus() {
		return status;
	}


	public EventType getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * A null string leaves the current date unchanged. Text that doesn't fit the pattern surfaces
	 * as an unchecked RuntimeException wrapping the ParseException.
	 */
	public void setEventDate(String strDate) {
		try {
			if (strDate != null) {
				this.eventDate = dateFormat.parse(strDate);
			}
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}
	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public void setStatus(EventStatus status) {
		this.status = status;
	}
	
	/**
	 * EventStatus.valueOf needs the exact constant name. An unknown name throws
	 * IllegalArgumentException and null throws NullPointerException.
	 */
	public void setStatus(String status){
		this.status = EventStatus.valueOf(status);
	}

	public void setType(EventType type) {
		this.type = type;
	}

	/**
	 * The same rule applies here: only an exact EventType constant name is accepted.
	 */
	public void setType(String type){
		this.type = EventType.valueOf(type);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[id:")
			   .append(this.id)
			   .append(",")
			   .append("eventDate")
			   .append(this.eventDate)
			   .append(",")
			   .append("type:")
			   .append(this.type)
			   .append(",")
			   .append("content")
			   .append(this.content)
			   .append("status:")
			   .append(this.status)
			   .append("]"); 
		return builder.toString();
	}


}
