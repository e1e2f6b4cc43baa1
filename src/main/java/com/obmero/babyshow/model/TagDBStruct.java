/*
 * Tag row that links a tag string to a resource, with a creation date and time. Two instances are
 * equal when resourceId and tag match, whatever their dates or column id.
 */
package com.obmero.babyshow.model;

import java.io.Serializable;

public class TagDBStruct extends DatabaseModel implements Serializable {

	@Override
	public boolean equals(Object o) {
		if (o instanceof TagDBStruct) {
			TagDBStruct t = (TagDBStruct) o;
			// A null resourceId matches only another null resourceId. The tag is compared by
			// calling equals on the other object's tag.
			return (t.getResourceId() == null ? getResourceId() == null
					: t.getResourceId().equals(getResourceId()))
					&& t.getTag().equals(this.getTag());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal tags share a hash. With
		// resourceId null and tag null the result is 31*0+0 = 0.
		int h = getResourceId() == null ? 0 : getResourceId().hashCode();
		return 31 * h + (getTag() == null ? 0 : getTag().hashCode());
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getResourceColId() {
		return resourceColId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getTag() {
		return tag;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setResourceColId(int resourceColId) {
		this.resourceColId = resourceColId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	private String createDate; // 'ugc日期获取'
	private String createTime;
	private int resourceColId;
	private String resourceId;
	private String tag;

}
