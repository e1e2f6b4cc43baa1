/*
 * A plain holder for one contact: an int id, a name, a phone number and two pinyin strings, each
 * read and written through its own getter and setter with no checks, so any field stays null or 0
 * until set.
 */
package com.obmero.babyshow.model;

/**
 * 联系人数据结构
 *
 */
public class Contact {
	/**
	 * 备用id
	 */
	private int id;
	
	/**
	 * 联系人姓名
	 */
	private String name;
	
	/**
	 * 联系人手机号码
	 */
	private String phone;
	
	/**
	 * 拼音
	 */
	private String pinyin;
	
	/**
	 * 拼音头
	 */
	private String pinyinHead;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
	
	public String getPinyin() {
		return pinyin;
	}
	
	public String getPinyinHead() {
		return pinyinHead;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setPinyin(String pinyin){
		this.pinyin = pinyin;
	}
	
	public void setPinyinHead(String pinyinHead){
		this.pinyinHead = pinyinHead;
	}
}
