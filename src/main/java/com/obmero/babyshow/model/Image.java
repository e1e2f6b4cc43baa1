/*
 * Describes one picture: local and remote paths, pixel size, an id, a compressed flag, an opaque
 * tag and the time it was taken. setDateTaken keeps the millisecond value and its formatted text
 * in step, while setDateTakenStr changes only the text. getYMDdate reads from that text.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Image implements Serializable {

	private int id;
	private String path;
	private int width;
	private int height;

	/**
	 * Holds a caller-defined attachment. Serializing an Image needs this to be Serializable or
	 * null.
	 */
	private Object tag;

	private String remotePath;

	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	public String getRemotePath() {
		return remotePath;
	}

	/**
	 * Changed only through its own setter; setDateTaken doesn't turn it on.
	 */
	private boolean hasTakenTimeStamp = false;

	private String dateTakenFormat = "yyyy-MM-dd HH:mm:ss";
	private String dateTakenStr; // yyyy-MM-dd HH:mm:ss

	

	private boolean compressed; // 是否压缩过

	public boolean isCompressed() {
		return compressed;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public void setHasTakenTimeStamp(boolean hasTakenTimeStamp) {
		this.hasTakenTimeStamp = hasTakenTimeStamp;
	}

	/**
	 * Formats in the device's default time zone, so the same millis can give different text under
	 * different zone settings.
	 */
	public void setDateTaken(long dateTaken) {
		this.dateTaken = dateTaken;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateTaken);
		SimpleDateFormat format = new SimpleDateFormat(dateTakenFormat);
		String ddate = format.format(cal.getTime());
		this.dateTakenStr = ddate;
	}

	public String getDateTakenStr() {
		return dateTakenStr;
	}

	public void setDateTakenStr(String dateTakenStr) {
		this.dateTakenStr = dateTakenStr;
	}

	/**
	 * Returns the first 10 characters, which is the yyyy-MM-dd part of the stored text. It throws
	 * if no date text has been set or the text is shorter than 10 characters.
	 */
	public String getYMDdate() {
		return dateTakenStr.substring(0, 10);
	}

	private long dateTaken;

	public long getDateTaken() {
		return dateTaken;
	}

	public boolean hasTakenTimeStamp() {
		return hasTakenTimeStamp;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public Object getTag() {
		return tag;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
