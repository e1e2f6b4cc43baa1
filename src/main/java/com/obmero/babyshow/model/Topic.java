/*
 * Topic record with an id, type, thumbnail, name, participation count, tag and creation time. The
 * page URL is not stored; it is built from topicId on each getTopicUrl call.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.remote.RemoteService;

import java.io.Serializable;

/**
 * 话题信息
 */

public class Topic extends DatabaseModel implements Serializable {

	/**
	 * Values stored in topicType: user topic, activity user topic and official topic.
	 */
	public final static int TYPE_USER_TOPIC = 0;
	public static final int TYPE_ACT_USER_TOPIC = 1;
	public static final int TYPE_OFFICIAL_TOPIC = 2;

	/**
	 * Leaves every field at its default: ids and counts are 0 and strings are null.
	 */
	public Topic() {

	}

	/**
	 * The id argument becomes topicId, which is separate from any id kept by DatabaseModel.
	 * createTime is set through its setter.
	 */
	public Topic(int id, int topicType, String ugcTopicThumb,
			String ugcTopicName, int ugcJointCount,
			String ugcTopicTag, String ugcCreateTime) {
		super();
		this.topicId = id;
		this.topicType = topicType;
		this.topicThumb = ugcTopicThumb;
		this.topicName = ugcTopicName;
		this.jointCount = ugcJointCount;
		this.topicTag = ugcTopicTag;
		this.setCreateTime(ugcCreateTime);
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getJointCount() {
		return jointCount;
	}

	public int getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getTopicTag() {
		return topicTag;
	}

	public String getTopicThumb() {
		return topicThumb;
	}

	public int getTopicType() {
		return topicType;
	}

	public String getTopicUrl() {
		// Built by RemoteService from topicId, so it follows any later setTopicId.
		return RemoteService.getSingleTopicUrl(topicId);
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setJointCount(int jointCount) {
		this.jointCount = jointCount;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public void setTopicTag(String topicTag) {
		this.topicTag = topicTag;
	}

	public void setTopicThumb(String topicThumb) {
		this.topicThumb = topicThumb;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	// 系统内部:主题ID
	private int topicId;

	// 话题类型---0:用户发起话题，1：活动用户发起话题(敬请期待)，2：官方话题
	private int topicType;

	// 话题图片
	private String topicThumb;

	// 话题名称
	private String topicName;

	// 参与次数
	private int jointCount;

	// 话题标签
	private String topicTag;

	// 话题创建时间
	private String createTime;

}
