/*
 * Models one uploaded or downloaded media item: photo, video, note and similar types. It keeps a
 * JSON "ext" text in step with location, member name, audio path and image size fields. Setters
 * for those fields rebuild ext through transExtToJsonStr. setExt and setExtFromDB go the other way
 * and parse ext back into the fields, and the image-size part runs only when the type is IMAGE, so
 * set the type first. Baby ids are kept twice: as a List and as JSON array text, with conversions
 * between them. Identity uses the local id when both sides have one, otherwise remoteId.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Resource extends DatabaseModel implements Serializable, Comparable<Resource> {
	public static final String TYPE_IMAGE_PNG_POSTFIX = ".png";
	public static final String TYPE_IMAGE_JPG_POSTFIX = ".jpg";
	public static final String TYPE_IMAGE_JPEG_POSTFIX = ".jpeg";
	public static final String TYPE_AUDIO_3GPP_POSTFIX = ".3gpp";
	public static final String TYPE_AUDIO_MP3_POSTFIX = ".mp3";
	public static final String TYPE_VIDEO_MP4_POSTFIX = ".mp4";
	public static final String TYPE_VIDEO_MOV_POSTFIX = ".mov";
	public static final String TYPE_VIDEO_3GP_POSTFIX = ".3gp";
	public static final String UPLOAD_TABLE_TYPE_AUDIO = "audio";
	public static final String UPLOAD_TABLE_TYPE_PHOTO = "photo";
	public static final String UPLOAD_TABLE_TYPE_VIDEO = "video";
	public static final String UPLOAD_TABLE_TYPE_AVATAR = "avatar";
	public static final String UPLOAD_EXPIRE_TIME = "expire_time";
	private String data;
	private String desc;
	private String remotePath;
	private String remoteId;
	private ResourceType type;
	private UploadStatus uploadStatus;
	/**
	 * Stays null until setTags receives non-blank text.
	 */
	private String tags = null; 
	/**
	 * Kept as text in dateFormat; getCreateTime parses it again on every call.
	 */
	private String createTimeStr;
	/**
	 * JSON text built by transExtToJsonStr, or raw text given to setExt or setExtFromDB, which
	 * their parsing then usually overwrites.
	 */
	private String ext;
	
	private Integer userId;
	private Integer vipLevel;
	private String authorName;
	private Integer commentCount;
	
	private String makeTime;
	private String makeDate;
	private int babyId;
	/**
	 * JSON array text mirroring babyIds, e.g. "[3,7]"; refilled lazily by getBabyIdStr while it is
	 * blank.
	 */
	private String babyIdStr;
	
	private String audioPath;
	private String remoteAudioPath;
	
	
	private double latitude = 0;
	private double longitude = 0;
	private String locationDesc;
	
	private String memberName = "";
	private String createDate;
	
	private int likeCount = 0;
	private String originalImagePath = "";
	
	private int imageWidth = 0;
	private int imageHeight = 0;
	private String associatedBabyName = "";
	
	private String associatedBabyBirthday = "";
	/**
	 * Pattern shared by setCreateTime(Date), getCreateTime and setMakeTime(Long). getMakeDateDate
	 * uses its own copy of the same pattern.
	 */
	private String dateFormat = "yyyy-MM-dd HH:mm:ss";
	
	private List babyIds;
	
	/**
	 * Starts as not uploaded with an empty baby id list, so insertBabyId can add ids without a
	 * null check.
	 */
	public Resource() {
		uploadStatus = UploadStatus.NOT;
		babyIds = new ArrayList();
	}
	
	/**
	 * Joins the elements' toString values with commas inside brackets: [3, 7] becomes "[3,7]" and
	 * [5] becomes "[5]". An empty list never enters the loop and yields "", and a null list yields
	 * null.
	 */
	public static String transListToJsonStr(List list) {
		if(list != null) {
			StringBuilder builder = new StringBuilder();
			int count = list.size();
			for(int i = 0; i < count; i++) {
				if(i == 0) {
					builder.append('[');
				}
				
				builder.append(list.get(i));
				if(count > 1 && i < count - 1) {
					builder.append(',');
				}
				
				if(i == count - 1) {
					builder.append(']');
				}
			}
			
			return builder.toString();
		}
		
		return null;
	}
	
	@Override
	public int compareTo(Resource o) {
		// The operands are swapped (other before this), so sorting orders by numeric remoteId in
		// descending order: ids "9" and "4" sort as 9 then 4. Both remoteIds must parse as int, or
		// Integer.valueOf throws NumberFormatException.
		int a = Integer.valueOf(o.remoteId).intValue();
		int b = Integer.valueOf(this.remoteId).intValue();
		if(a > b) {
			return 1;
		} else if(a < b) {
			return -1;
		} else {
			return 0;			
		}
	}

	/**
	 * Copies fields onto o through its setters, so o's ext is regenerated from the copied values
	 * as each ext-backed setter runs. The babyIds list object itself is handed over, so both
	 * resources then share one list. babyId is not copied, and create time passes through a
	 * format-then-parse round trip via getCreateTime.
	 */
	public void copyTo(Resource o) {
		o.setId(this.getId());
		o.setCreateTime(this.getCreateTime());
		o.setCreateDate(this.getCreateDate());
		o.setData(this.getData());
		o.setDesc(this.getDesc());
		o.setRemotePath(this.getRemotePath());
		o.setRemoteId(this.getRemoteId());
		o.setUploadStatus(this.getUploadStatus());
		o.setTags(this.getTags());
		o.setType(this.getType());
		o.setUserId(this.getUserId());
		o.setVipLevel(this.getVipLevel());
		o.setCommentCount(this.getCommentCount());
		o.setMakeTime(this.getMakeTime());
		o.setMakeDate(this.getMakeDate());
		o.setBabyIds(this.getBabyIds());
		
		o.setRemoteAudioPath(this.getRemoteAudioPath());
		o.setAudioPath(this.getAudioPath());
		
		o.setLatitude(this.getLatitude());
		o.setLongitude(this.getLongitude());
		o.setLocationDesc(this.getLocationDesc());
		
		o.setMemberName(this.getMemberName());
		o.setImageWidth(this.getImageWidth());
		o.setImageHeight(this.getImageHeight());
		o.setOriginalImagePath(this.getOriginalImagePath());
		o.setLikeCount(this.getLikeCount());
		o.setAuthorName(this.getAuthorName());
		o.setAssociatedBabyBirthday(this.getAssociatedBabyBirthday());
		o.setAssociatedBabyName(this.getAssociatedBabyName());
	}
	
	@Override
	public boolean equals(Object obj) {
		// With both local ids present, they decide equality. If either is null, remoteIds are
		// compared instead, so an unsaved copy still matches its saved twin when the remoteIds
		// agree.
		if(obj instanceof Resource) {
			Resource o = (Resource)obj;
			if(o.getId() == null || this.getId() == null) {
				return StringUtils.equals(this.getRemoteId(), o.getRemoteId());
			} else {
				return o.getId().equals(this.getId());	
			}
		}
		return false;
	}
	
	public String getAssociatedBabyBirthday() {
		return associatedBabyBirthday;
	}

	public String getAssociatedBabyName() {
		return associatedBabyName;
	}

	public String getAudioPath() {
		return audioPath;
	}
	
	public String getAuthorName() {
		return authorName;
	}
	
	public int getBabyId() {
		return babyId;
	}
	
	public String getBabyIdStr() {
		// Rebuilds the text from the list only while it is blank. An empty list gives "", which
		// stays blank, so the rebuild repeats on every call. A non-blank value is returned as is,
		// even if babyIds has changed since.
		if(StringUtils.isBlank(babyIdStr)) {
			// 可能是空了 但是还有数据 要update
			if(babyIds != null) {
				babyIdStr = transListToJsonStr(babyIds);
			}
			
		} 
		
		return babyIdStr;
	}

	public List getBabyIds() {
		// Replaces a null list (e.g. after setBabyIds(null)) with a fresh empty one, so callers
		// never receive null.
		if(babyIds == null) {
			babyIds = new ArrayList();
		}
		return babyIds;
	}
	
	public Integer getCommentCount() {
		return commentCount;
	}

	public String getCreateDate() {
		return createDate;
	}
	
	public Date getCreateTime() {
		// Converts on each call, so every call yields a new Date built from the stored string.
		return DateUtils.parse(createTimeStr, dateFormat);
	}
	
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	
	public String getData() {
		return data;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getExt() {
		return ext;
	}
	
	public int getImageHeight() {
		return imageHeight;
	}
	
	public int getImageWidth() {
		return imageWidth;
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	public int getLatitudeE6() {
		// Scales degrees to microdegrees, and intValue truncates toward zero: 31.2304567 becomes
		// 31230456.
		return Double.valueOf(latitude * 1E6).intValue();
	}
	
	/**
	 * @return the likeCount
	 */
	public Integer getLikeCount() {
		return likeCount;
	}

	public String getLocationDesc() {
		return locationDesc;
	}
	
	public double getLongitude() {
		return longitude;
	}

	public int getLongitudeE6() {
		return Double.valueOf(longitude * 1E6).intValue();
	}
	
	public String getMakeDate() {
		return makeDate;
	}
	
	/**
	 * Parses makeTime, not makeDate, with the fixed pattern. It returns null when makeTime is
	 * blank or fails to parse; a parse failure only prints its stack trace.
	 */
	public Date getMakeDateDate() {
		Date date = null;
		try {
			if(!StringUtils.isBlank(this.makeTime)) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				date = sdf.parse(String.valueOf(makeTime));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return date;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public String getMapParams() {
		// Uses Java's default double text: lat 1.5, lng 2 gives "1.5;2.0".
		return latitude + ";" + longitude;
	}
	
	public String getMemberName() {
		return memberName;
	}

	public String getOriginalImagePath() {
		return originalImagePath;
	}

	public String getRemoteAudioPath() {
		return remoteAudioPath;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public String getRemotePath() {
		return remotePath;
	}

	public String getResourceTypeDesc() {
		String typeDesc = null;
		// A switch on a null type throws NullPointerException, so set the type first. IMAGE, VIDEO
		// and NOTE get their own Chinese labels; every other type falls back to one shared label.
		switch(type) {
		case IMAGE:
			typeDesc = "图片";
			break;
		case VIDEO:
			typeDesc = "视频";
			break;
		case NOTE:
			typeDesc = "记事";
			break;
		default:
			typeDesc = "帖子";
			break;				
		}
		
		return typeDesc;
	}

	public String getTags() {
		return tags;
	}

	public ResourceType getType() {
		return type;
	}

	public UploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer getVipLevel() {
		return vipLevel;
	}

	@Override
	public int hashCode() {
		// Uses the local id when present. Otherwise remoteId must be numeric text, or parseInt
		// throws NumberFormatException.
		return this.id != null ? this.id.intValue() : Integer.parseInt(remoteId);
	}
	
	public void insertBabyId(int babyIdInt) {
		// The int is boxed to Integer, so contains matches earlier Integer entries and duplicates
		// are skipped. babyIdStr is not touched here; getBabyIdStr refreshes it only while blank.
		// The list must be non-null, which holds unless setBabyIds(null) was called.
		if(!babyIds.contains(babyIdInt)) {
			babyIds.add(babyIdInt);
		}
	}
	
	/**
	 * Reads server-side ext: "audio" goes to remoteAudioPath. Invalid JSON is caught and printed,
	 * leaving the fields unchanged.
	 */
	public void parseExt(String ext) {
		if(!StringUtils.isBlank(ext)) {
			try {
				JSONObject jsonObject = new JSONObject(ext);
				memberName = JSONUtils.getString(jsonObject, "call");
				this.remoteAudioPath = JSONUtils.getString(jsonObject, "audio");
				JSONObject posObject = jsonObject.optJSONObject("position");
				
				latitude = JSONUtils.getDouble(posObject, "lat", 0);
				longitude = JSONUtils.getDouble(posObject, "lng", 0);
				this.locationDesc = JSONUtils.getString(posObject, "desc");
				
				// This branch is skipped unless the type is already IMAGE. Its setters also
				// rewrite this.ext via transExtToJsonStr, so the raw text stored by setExt is
				// replaced by regenerated JSON.
				if(this.getType() == ResourceType.IMAGE) {
					JSONObject resolutionObject = jsonObject.optJSONObject("photo_resolution");
					this.setImageWidth(JSONUtils.getInt(resolutionObject, "w"));
					this.setImageHeight(JSONUtils.getInt(resolutionObject, "h"));
					this.setOriginalImagePath(JSONUtils.getString(jsonObject, "photo_original"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same as parseExt except that "audio" fills the local audioPath instead of remoteAudioPath.
	 */
	public void parseExtFromDB(String ext) {
		if(!StringUtils.isBlank(ext)) {
			try {
				JSONObject jsonObject = new JSONObject(ext);
				memberName = JSONUtils.getString(jsonObject, "call");
				this.audioPath = JSONUtils.getString(jsonObject, "audio");
				JSONObject posObject = jsonObject.optJSONObject("position");
				
				latitude = JSONUtils.getDouble(posObject, "lat", 0);
				longitude = JSONUtils.getDouble(posObject, "lng", 0);
				this.locationDesc = JSONUtils.getString(posObject, "desc");
				
				if(this.getType() == ResourceType.IMAGE) {
					JSONObject resolutionObject = jsonObject.optJSONObject("photo_resolution");
					this.setImageWidth(JSONUtils.getInt(resolutionObject, "w"));
					this.setImageHeight(JSONUtils.getInt(resolutionObject, "h"));
					this.setOriginalImagePath(JSONUtils.getString(jsonObject, "photo_original"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setAssociatedBabyBirthday(String associatedBabyBirthday) {
		this.associatedBabyBirthday = associatedBabyBirthday;
	}
	
	public void setAssociatedBabyName(String associatedBabyName) {
		this.associatedBabyName = associatedBabyName;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
		// ext always reflects audioPath, never remoteAudioPath.
		this.ext = transExtToJsonStr();
	}
	
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	
	public void setBabyId(int babyId) {
		this.babyId = babyId;
	}
	
	/**
	 * The raw text is stored first, even if it later fails to parse. A non-empty JSON array
	 * replaces babyIds with its int values. Blank text, "[]" or invalid JSON keeps the previous
	 * list.
	 */
	public void setBabyIds(String babyIdStr) {
		this.babyIdStr = babyIdStr;
		
		boolean notNull = !StringUtils.isBlank(babyIdStr);
		try {
			if(notNull) {
				JSONArray array = new JSONArray(babyIdStr);
				int count = array.length();
				if(count != 0) {
					List list = new ArrayList(count);
					for(int i = 0; i < count; i++) {
						// A per-element catch skips entries that are not ints, e.g. "[1,\"x\",3]"
						// yields [1, 3], after logging each failure.
						try {							
							list.add(array.getInt(i));
						} catch (JSONException e) {
							DebugUtils.error("EAR.parseBabyIds", e);
						}
					}
					
					babyIds = list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setBabyIds(List babyIds) {
		this.babyIds = babyIds;
		// Keeps both forms in step: [3, 7] stores the list and "[3,7]", and a null list stores
		// null text.
		this.babyIdStr = Resource.transListToJsonStr(babyIds);
	}
	
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public void setCreateTime(Date createTime) {
		// The Date is reduced to dateFormat text, so any milliseconds are dropped.
		this.createTimeStr = DateUtils.format(createTime, dateFormat);
	}
	
	public void setCreateTime(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * ext is stored before parsing so it stays set even if parsing fails; for IMAGE items, parsing
	 * then overwrites it.
	 */
	public void setExt(String ext) {
		this.ext = ext;
		this.parseExt(ext);
	}
	
	public void setExtFromDB(String ext) {
		this.ext = ext;
		this.parseExtFromDB(ext);
	}
	
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
		this.ext = transExtToJsonStr();
	}
	
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
		this.ext = transExtToJsonStr();
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
		this.ext = transExtToJsonStr();
	}
	
	/**
	 * @param likeCount the likeCount to set
	 */
	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}
	
	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
		this.ext = transExtToJsonStr();
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
		this.ext = transExtToJsonStr();
	}
	
	public void setMakeDate(String makeDate) {
		this.makeDate = makeDate;
	}
	
	/**
	 * Formats epoch milliseconds in the default time zone with dateFormat, e.g. 0L gives
	 * "1970-01-01 08:00:00" in a UTC+8 zone.
	 */
	public void setMakeTime(Long makeTime) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(makeTime.longValue());
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		this.makeTime = sdf.format(c.getTime());
	}
	
	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}
	
	public void setMemberName(String memberName) {
		this.memberName = memberName;
		this.ext = transExtToJsonStr();
	}
	
	public void setOriginalImagePath(String originalImagePath) {
		this.originalImagePath = originalImagePath;
		this.ext = transExtToJsonStr();
	}
	
	public void setRemoteAudioPath(String remoteAudioPath) {
		// Unlike audioPath, this setter leaves ext untouched.
		this.remoteAudioPath = remoteAudioPath;
	}
	
	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}
	
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	public void setTags(String tags) {
		// Blank input is ignored and keeps the previous tags, so ResourceBuilder's "" leaves tags
		// null. Other input is stored trimmed.
		if(!StringUtils.isBlank(tags)) {
			this.tags = tags.trim();
		}
	}
	public void setType(ResourceType type) {
		this.type = type;
	}

	public void setType(String type) {
		// The text must match a ResourceType constant name exactly, or valueOf throws
		// IllegalArgumentException.
		this.type = ResourceType.valueOf(type);
	}
	public void setUploadStatus(String uploadStatus) {
		// Same exact-name rule as setType(String), applied to UploadStatus.
		this.uploadStatus = UploadStatus.valueOf(uploadStatus);
	}
	public void setUploadStatus(UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setVipLevel(Integer vipLevel) {
		this.vipLevel = vipLevel;
	}
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// Covers only id, create time, type and data; type is appended with no label or separator.
		b.append("id:").append(this.id).append(", create_time:").append(getCreateTimeStr()).append(type).append(", data:").append(data);
		return b.toString();
	}
	
	public String transExtToJsonStr() {
		StringBuilder b = new StringBuilder();
		// Newlines become spaces so the value does not break the JSON string it is written into.
		String tempLocation = this.locationDesc;
		if(StringUtils.isNotBlank(tempLocation)){
			tempLocation = this.locationDesc.replaceAll("\n", " ");
		}
		// Built by plain string concatenation. Null Strings are written as the text null inside
		// quotes: memberName "Mom", lat 1.5, lng 2, null desc and null audioPath give
		// {"call":"Mom","position":{"lat":1.5,"lng":2.0,"desc":"null"},"audio":"null",...}.
		b.append("{\"call\":\"").append(memberName).append("\",").
		append("\"position\":{\"lat\":").append(latitude).append(",\"lng\":").append(longitude).append(",\"desc\":\"").append(tempLocation).append("\"},").
		append("\"audio\":\"").append(audioPath).append("\",").
		append("\"photo_resolution\":{\"h\":").append(imageHeight).append(",\"w\":").append(imageWidth).append("}, ").
		append("\"photo_original\":\"").append(originalImagePath).append("\"}");
		return b.toString();
	}
}
