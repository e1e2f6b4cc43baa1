/*
 * Base for serializable database records, giving each subclass a nullable Integer id.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

/**
 * 数据库数据模型
 *
 */
public abstract class DatabaseModel implements Serializable {
	protected Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
