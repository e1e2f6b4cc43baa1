/*
 * Holds the remote storage settings: one repository value plus a prefix or key string for each
 * media category. Its public constants name those categories as strings. Instances are filled
 * either all at once through the nine-argument constructor or field by field through the setters.
 * Nothing here validates or combines the values: every getter hands back exactly what was stored,
 * which is null for any field never set.
 */
package com.obmero.babyshow.model;

public class RemotePrefixConfig {
	/**
	 * Category names. The first five pair with the five prefix fields below. The last three end in
	 * "_key" and pair with photoThumbKey, photoStandardKey and photoStandardThumbKey.
	 */
	public static final String CONST_STR_CATE_PHOTO = "photo";
	public static final String CONST_STR_CATE_VIDEO = "video";
	public static final String CONST_STR_CATE_AUDIO = "audio";
	public static final String CONST_STR_CATE_AVATAR = "avatar";
	public static final String CONST_STR_CATE_BABY_AVATAR = "baby_avatar";
	public static final String CONST_STR_CATE_PHOTO_THUMB = "photo_thumb_key";
	public static final String CONST_STR_CATE_PHOTO_STANDARD = "photo_standard_key";
	public static final String CONST_STR_CATE_PHOTO_STANDARD_THUMB = "photo_standard_thumb_key";
	
	/**
	 * Stored apart from the per-category fields; no method in this class joins it to a prefix or
	 * key.
	 */
	private String repository;
	
	private String photoPrefix;
	private String videoPrefix;
	private String audioPrefix;
	private String avatarPrefix;
	private String babyAvatarPrefix;
	private String photoThumbKey;
	private String photoStandardKey;
	private String photoStandardThumbKey;
	
	/**
	 * Leaves all nine fields null, so a value exists only once its setter has been called.
	 */
	public RemotePrefixConfig() {
		
	}

	/**
	 * Arguments follow the field order exactly. Every parameter is a String, so two swapped
	 * arguments still compile and silently land in the wrong fields.
	 */
	public RemotePrefixConfig(String repository, String photoPrefix,
			String videoPrefix, String audioPrefix, String avatarPrefix,
			String babyAvatarPrefix, String photoThumbKey,
			String photoStandardKey, String photoStandardThumbKey) {
		this.repository = repository;
		this.photoPrefix = photoPrefix;
		this.videoPrefix = videoPrefix;
		this.audioPrefix = audioPrefix;
		this.avatarPrefix = avatarPrefix;
		this.babyAvatarPrefix = babyAvatarPrefix;
		this.photoThumbKey = photoThumbKey;
		this.photoStandardKey = photoStandardKey;
		this.photoStandardThumbKey = photoStandardThumbKey;
	}

	public String getAudioPrefix() {
		return audioPrefix;
	}

	public String getAvatarPrefix() {
		return avatarPrefix;
	}

	public String getBabyAvatarPrefix() {
		return babyAvatarPrefix;
	}

	public String getPhotoPrefix() {
		return photoPrefix;
	}

	public String getPhotoStandardKey() {
		return photoStandardKey;
	}

	public String getPhotoStandardThumbKey() {
		return photoStandardThumbKey;
	}

	public String getPhotoThumbKey() {
		return photoThumbKey;
	}

	public String getRepository() {
		return repository;
	}

	public String getVideoPrefix() {
		return videoPrefix;
	}

	public void setAudioPrefix(String audioPrefix) {
		this.audioPrefix = audioPrefix;
	}

	public void setAvatarPrefix(String avatarPrefix) {
		this.avatarPrefix = avatarPrefix;
	}

	public void setBabyAvatarPrefix(String babyAvatarPrefix) {
		this.babyAvatarPrefix = babyAvatarPrefix;
	}

	public void setPhotoPrefix(String photoPrefix) {
		this.photoPrefix = photoPrefix;
	}
	
	public void setPhotoStandardKey(String photoStandardKey) {
		this.photoStandardKey = photoStandardKey;
	}
	
	public void setPhotoStandardThumbKey(String photoStandardThumbKey) {
		this.photoStandardThumbKey = photoStandardThumbKey;
	}
	
	public void setPhotoThumbKey(String photoThumbKey) {
		this.photoThumbKey = photoThumbKey;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public void setVideoPrefix(String videoPrefix) {
		this.videoPrefix = videoPrefix;
	}

	
}
