/*
 * A status record for a baby whose category is one of three code strings and whose value is kept
 * as text. The creation time is kept both as text and as a parsed Date, and each setCreateTime
 * overload sets the pair together.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;

public class BabyStatus extends DatabaseModel {
	/**
	 * 宝宝模式种类
	 */
	public static final String STATUS_CATE_MODE = "1";
	/**
	 * 宝宝身高种类
	 */
	public static final String STATUS_CATE_HEIGHT = "2";
	/**
	 * 宝宝体重种类
	 */
	public static final String STATUS_CATE_WEIGHT = "3";

	/**
	 * Text id of the record, separate from the Integer id inherited from DatabaseModel.
	 */
	private String statusId;

	private String babyId;

	/**
	 * Holds a category code such as STATUS_CATE_HEIGHT; setCategory accepts any string.
	 */
	private String category;

	private String value;

	private String ext;

	private String createTime;

	// 解析后的时间
	private Date createDate;

	private UploadStatus uploadStatus;

	public String getBabyId() {
		return babyId;
	}

	public String getCategory() {
		return category;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getExt() {
		return ext;
	}

	public String getStatusId() {
		return statusId;
	}

	public UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public String getValue() {
		return value;
	}

	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreateTime(Date createDate) {
		// The text form comes from DateUtils.getFormmattedDateEx, so createDate holds the exact
		// Date passed in.
		this.createTime = DateUtils.getFormmattedDateEx(createDate);
		this.createDate = createDate;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
		// Parsed with the pattern yyyy-MM-dd HH:mm:ss; createDate holds whatever DateUtils.parse
		// returns for this text.
		this.createDate = DateUtils.parse(this.createTime,
				"yyyy-MM-dd HH:mm:ss");
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setStatusId(String id) {
		this.statusId = id;
	}

	public void setUploadStatus(String us) {
		// The text must be a name that UploadStatus.valueOf accepts.
		this.uploadStatus = UploadStatus.valueOf(us);
	}

	public void setUploadStatus(UploadStatus us) {
		this.uploadStatus = us;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder statusInfo = new StringBuilder();
		// Gives e.g. "[id:7,category:2,value:50,create_time:" then the time text followed directly
		// by "bb_id:3]", with no comma before bb_id.
		statusInfo.append("[").append("id:").append(statusId).append(",")
				.append("category:").append(category).append(",")
				.append("value:").append(value).append(",")
				.append("create_time:").append(createTime).append("bb_id:")
				.append(babyId).append("]");
		return statusInfo.toString();
	}
}
