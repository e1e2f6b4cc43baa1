/*
 * Stores one synchronization message: its message id, a type, two parameters and a data string. It
 * adds no logic beyond getters and setters.
 */
package com.obmero.babyshow.model;

/**
 * Has no constructor of its own, so every field starts null until set.
 */
public class SyncMessage extends DatabaseModel {
	private String msgId;
	private String type;
	private String para1;
	private String para2;
	private String data;
	
	public String getData() {
		return data;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getPara1() {
		return para1;
	}
	public String getPara2() {
		return para2;
	}
	public String getType() {
		return type;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setPara1(String para1) {
		this.para1 = para1;
	}
	public void setPara2(String para2) {
		this.para2 = para2;
	}
	public void setType(String type) {
		this.type = type;
	}
}
