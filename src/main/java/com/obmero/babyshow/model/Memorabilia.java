/*
 * A dated record of something that happened to a baby, with record and baby ids, event text, type,
 * status and upload state. doTime (text) and doDate (Date) are two views of the same moment: both
 * setDoTime overloads set them together, but setDoDate changes only the Date. The flags and enums
 * each have a typed setter plus one taking the int or name form, so rows stored as 0/1 numbers or
 * enum names load directly. getAutoGen and getCanBeModified return the 0/1 form.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 宝宝的一条事件
 */
public class Memorabilia extends DatabaseModel {

	private boolean autoGen;

	/**
	 * 宝宝AccountBabyId;
	 */
	private String babyId;

	private boolean canBeModified;

	private String createTime;

	private Date doDate;
	private String doTime;

	/**
	 * 发生了什么事
	 */
	private String event;

	private String ext;

	private String recordId;

	private EventStatus status;

	private EventType type;

	private UploadStatus uploadStatus;

	public Memorabilia() {
		new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Goes through setDoTime so that doDate is parsed from doTime and isn't left null.
	 */
	public Memorabilia(String recordId, String babyId, String doTime, String event, boolean canBeModified, boolean autoGen) {
		new SimpleDateFormat("yyyy-MM-dd");
		this.recordId = recordId;
		this.babyId = babyId;
		this.setDoTime(doTime);
		this.event = event;
		this.setCanBeModified(canBeModified);
		this.setAutoGen(autoGen);
	}

	/**
	 * Returns 1 for true and 0 for false, the form setAutoGen(int) reads back.
	 */
	public int getAutoGen() {
		return this.autoGen ? 1 : 0;
	}

	
	public String getBabyId() {
		return babyId;
	}
	
	public int getCanBeModified() {
		return canBeModified ? 1 : 0;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Date getDoDate() {
		return doDate;
	}

	public String getDoTime() {
		return doTime;
	}

	public String getEvent() {
		return event;
	}

	public String getExt() {
		return ext;
	}

	public String getRecordId() {
		return recordId;
	}

	public EventStatus getStatus() {
		return status;
	}

	public EventType getType() {
		return type;
	}

	public UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public boolean isAutoGen() {
		return autoGen;
	}

	public boolean isCanBeModified() {
		return canBeModified;
	}

	/**
	 * Any non-zero value means true, so setAutoGen(2) followed by getAutoGen() gives 1.
	 */
	public void setAutoGen(int autoGen) {
		if (autoGen == 0) {
			this.autoGen = false;
		} else {
			this.autoGen = true;
		}
	}

	public void setAutoGen(boolean autoGen) {
		this.autoGen = autoGen;
	}

	

	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	/**
	 * Follows the same rule as setAutoGen(int): only 0 means false.
	 */
	public void setCanBeModified(int value) {
		if (value == 0) {
			this.canBeModified = false;
		} else {
			this.canBeModified = true;
		}
	}

	public void setCanBeModified(boolean canBeModified) {
		this.canBeModified = canBeModified;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Leaves doTime as it was, so after this call the text and Date forms can disagree.
	 */
	public void setDoDate(Date doDate) {
		this.doDate = doDate;

	}

	/**
	 * DateUtils.parse is given the pattern yyyy-MM-dd HH:mm:ss, so the text is expected in that
	 * form. doTime keeps the string exactly as passed.
	 */
	public void setDoTime(String doTime) {
		this.doTime = doTime;
		this.doDate = DateUtils.parse(doTime,"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * The text form comes from DateUtils.getFormmattedDateEx, while the Date is kept as passed.
	 */
	public void setDoTime(Date doTime) {
		this.doTime = DateUtils.getFormmattedDateEx(doTime);
		this.doDate = doTime;
	}
	

	public void setEvent(String event) {
		this.event = event;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setStatus(EventStatus status) {
		this.status = status;
	}

	/**
	 * Needs the exact EventStatus constant name. valueOf throws IllegalArgumentException for an
	 * unknown name and NullPointerException for null.
	 */
	public void setStatus(String status) {
		this.status = EventStatus.valueOf(status);
	}

	public void setType(EventType type) {
		this.type = type;
	}

	/**
	 * Takes an EventType constant name, with the same failures as setStatus(String).
	 */
	public void setType(String type) {
		this.type = EventType.valueOf(type);
	}

	public void setUploadStatus(UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	/**
	 * Takes an UploadStatus constant name, with the same failures as setStatus(String).
	 */
	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = UploadStatus.valueOf(uploadStatus);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[id:").append(this.id).append(",").append("babyId:").append(this.babyId).append(",").append("doTime:").append(this.doTime).append(",")
				.append("event:").append(this.event).append(",").append("canBeModified:").append(this.canBeModified).append(",").append("autoGen:")
				.append(this.autoGen).append("]");
		return builder.toString();
	}

}
