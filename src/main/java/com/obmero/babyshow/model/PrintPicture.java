/*
 * A photo picked for printing, with an id, local and remote paths, a count and a make time. The
 * shorter constructors call the four-argument one, filling missing paths with null and the count
 * with 0. Only the five-argument constructor sets makeTime.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * 
 * 用于打印的相片
 */
public class PrintPicture implements Serializable {
	private int count;
	private int id;
	private String local;
	private String remote;
	private String makeTime;

	public PrintPicture() {

	}

	/**
	 * For example, PrintPicture(7) gives id 7, both paths null and count 0.
	 */
	public PrintPicture(int id) {
		this(id, null, null, 0);
	}

	public PrintPicture(int id, String local) {
		this(id, local, null, 0);
	}

	public PrintPicture(int id, String local, String remote) {
		this(id, local, remote, 0);
	}

	public PrintPicture(int id, String local, String remote, int count) {
		super();
		this.id = id;
		this.local = local;
		this.remote = remote;
		this.count = count;
	}

	public PrintPicture(int id, String local, String remote, int count, String makeTime) {
		super();
		this.id = id;
		this.local = local;
		this.remote = remote;
		this.count = count;
		this.makeTime = makeTime;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public String getLocal() {
		return local;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public String getRemote() {
		return remote;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public void setRemote(String remote) {
		this.remote = remote;
	}
}
