/*
 * Holds one request log record: user, device, OS, app version, URL, start, duration, IP, status
 * and message, plus an ext text. It adds no logic beyond getters, setters and a bracketed toString
 * of those fields.
 */
package com.obmero.babyshow.model;

public class Statistic extends DatabaseModel {
	/**
	 * Two fields per line; every field except ext starts null, or 0 for duration.
	 */
	private String userId;	private String device;
	private String os;	private String version;
	private String url;	private String start;
	private long duration;	private String ip;
	/**
	 * ext starts as "", not null, and neither constructor sets it, so only setExt changes it.
	 */
	private String status;	private String message;	private String ext = "";

	public Statistic() {

	}

	public Statistic(String userId, String device, String os, String version,
			String url, String start, long duration, String ip, String status,
			String message) {
		this.userId = userId;
		this.device = device;
		this.os = os;
		this.version = version;
		this.url = url;
		this.start = start;
		this.duration = duration;
		this.ip = ip;
		this.status = status;
		this.message = message;
	}

	public String getDevice() {
		return device;
	}

	public long getDuration() {
		return duration;
	}

	public String getExt() {
		return ext;
	}

	public String getIp() {
		return ip;
	}

	public String getMessage() {
		return message;
	}

	public String getOs() {
		return os;
	}

	public String getStart() {
		return start;
	}

	public String getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Omits ext. Example output:
	 * [user_id:u1,device:d,os:o,version:v,requests:[url:/a,start:s,duration:120,ip:x,status:ok,message:m]];
	 * any null field prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[user_id:").append(userId).append(",").append("device:").append(device).append(",").
			append("os:").append(os).append(",").append("version:").append(version).append(",") .
			append("requests:[").append("url:").append(url).append(",").
			append("start:").append(start).append(",").append("duration:").append(duration).append(",").
			append("ip:").append(ip).append(",").append("status:").append(status).append(",").
			append("message:").append(message).append("]]");
		return builder.toString();
	}
}
