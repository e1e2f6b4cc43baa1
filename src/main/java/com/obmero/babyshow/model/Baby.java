/*
 * Holds a baby's profile as strings and boxed numbers, with empty strings as the default for most
 * text. Profile details are stored per baby through Config, keyed by the baby id as text:
 * writeBack saves them and updateBabyInfo reads them back, so the id must be set first. setData
 * copies another Baby field by field, clearExBabyInfo resets to empty or zero, and isBlank checks
 * for that state. Gender is kept twice, as an int code and as the sex text, and the setGender
 * overloads set both.
 */
package com.obmero.babyshow.model;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 宝宝类
 */
@SuppressWarnings("serial")
public class Baby implements Serializable {

	/**
	 * Boxed, so null means never set; isBlank treats null and 0 alike, and clearExBabyInfo writes
	 * 0.
	 */
	private Double birthHeight;

	private String birthCity = "";

	private String birthSpecificLoc = "";

	String avatar = ""; // url也算

	private String name = ""; // 宝宝名字

	private String sex = ""; // 性别

	int babyId; // 宝宝id

	private String birthday = "";

	/**
	 * Changed only by the setGender overloads and setData; clearExBabyInfo leaves it as it is.
	 */
	private int gender;

	// 远程头像地址，设定后从网络中获取图像
	String remoteAvatar = "";

	private String birthProvince = "";

	private Double birthWeight;

	private String description = "";
	
	private int userId;  //用户id
	
	private String createTime = "";

	public Baby() {

	}
	
	public Baby(int babyId, Double height, Double weight, String avatar,
			String name, String sex, String birthday, String birthProvince,
			String birthCity, String birthSpecificLoc, String birthPlace,
			String description, int userId, String createTime) {

		// Sets sex but not the gender code, which stays 0 whatever sex is passed.
		this.babyId = babyId;
		this.birthHeight = height;
		this.birthWeight = weight;
		this.avatar = avatar;
		this.name = name;
		this.sex = sex;
		this.birthday = birthday;
		this.birthProvince = birthProvince;
		this.birthCity = birthCity;
		this.birthSpecificLoc = birthSpecificLoc;
		this.description = description;
		this.userId = userId;
		this.createTime = createTime;
	}


	/**
	 * 强制将扩展信息清空
	 */
	public void clearExBabyInfo(){
		avatar = "";// url也算
		name = ""; // 宝宝名字
		sex = ""; // 性别
		birthday = "";
		birthProvince = "";
		birthCity = "";
		birthSpecificLoc = "";
		// Height and weight become 0 rather than null, which isBlank still counts as empty.
		birthHeight = 0D;
		birthWeight = 0D;
		remoteAvatar = "";
		babyId = 0;
		description = "";
		userId = 0;
		createTime = "";
	}

	/**
	 * 获取默认宝宝的远程头像
	 * 
	 */
	public void fetchRemoteAvatar() {
		String remoteAvatarHost = Config.getRemoteAvatarPrefix();
		// Nothing is fetched unless both the remote avatar and the Config prefix are non-blank;
		// otherwise a BabyAvatarDownloader holding this baby and the prefix is started.
		if (StringUtils.isBlank(remoteAvatar)
				|| StringUtils.isBlank(remoteAvatarHost)) {
			return;
		}
		BabyAvatarDownloader pictureDownloader = new BabyAvatarDownloader(this,
				remoteAvatarHost);
		pictureDownloader.start();
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBirthCity() {
		return birthCity;
	}

	public Double getBirthHeight() {
		return birthHeight;
	}

	/**
	 * 获取籍贯
	 * 
	 * @return
	 */
	public String getBirthPlace() {
		String birthplace = null;
		// Province "P", city "C", place "L" gives "P-C-L"; with an empty city "P-L"; with an empty
		// province just "L".
		if ("".equals(birthProvince)) {
			birthplace = birthSpecificLoc;
		} else if (!"".equals(birthProvince) && "".equals(birthCity)) {
			birthplace = birthProvince + "-" + birthSpecificLoc;
		} else {
			birthplace = birthProvince + "-" + birthCity + "-"
					+ birthSpecificLoc;
		}
		return birthplace;
	}

	public String getBirthProvAndCity() {
		String provace = getBirthProvince();
		String city = getBirthCity();
		// Province "P" and city "C" give "P-C"; a blank city gives "P"; a blank province gives ""
		// whatever the city.
		if (StringUtils.isBlank(provace)) {
			provace = "";
		} else if (StringUtils.isNotBlank(provace) && StringUtils.isBlank(city)) {
			provace = provace;
		} else {
			provace = provace + "-" + city;
		}
		return provace;

	}

	public String getBirthProvince() {
		return birthProvince;
	}

	public String getBirthSpecificLoc() {
		return birthSpecificLoc;
	}

	public Double getBirthWeight() {
		return birthWeight;
	}

	public String getBirthday() {
		return birthday;
	}

	/**
	 * 获取出生日期
	 * 
	 * @return
	 */
	public Date getBirthdayDate() {
		Date date = null;
		try {
			if (!StringUtils.isBlank(birthday)) {
				// Needs both date and time; text without the HH:mm part fails to parse, is logged,
				// and null is returned.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				date = sdf.parse(birthday + "");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	
	
	public String getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public int getGender() {
		return gender;
	}

	public int getId() {
		return babyId;
	}

	public String getName() {
		return name;
	}

	public String getRemoteAvatar() {
		return remoteAvatar;
	}

	public String getSex() {
		return sex;
	}
	public int getUserId() {
		return userId;
	}


	public boolean isBlank() {
		// Empty means id 0, blank text in these fields and height and weight null or 0;
		// description, userId, createTime, remoteAvatar and the gender code are not checked.
		if (babyId == 0 && !StringUtils.isNotBlank(birthday)
				&& !StringUtils.isNotBlank(avatar)
				&& !StringUtils.isNotBlank(name)
				&& !StringUtils.isNotBlank(birthSpecificLoc)
				&& !StringUtils.isNotBlank(birthProvince)
				&& !StringUtils.isNotBlank(birthCity)
				&& (birthHeight == null || birthHeight == 0D)
				&& (birthWeight == null || birthWeight == 0D)
				&& !StringUtils.isNotBlank(sex)) {
			return true;
		}
		return false;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBirthCity(String birthCity) {
		this.birthCity = birthCity;
	}

	public void setBirthHeight(Double birthHeight) {
		this.birthHeight = birthHeight;
	}

	public void setBirthPlace(String birthplace) {
		String birthplaced = null;
		if (birthProvince == "") {
			birthplaced = birthSpecificLoc;
		} else if (birthProvince != "" && birthCity == "") {
			birthplaced = birthProvince + "-" + birthSpecificLoc;
		} else {
			birthplaced = birthProvince + "-" + birthCity + "-"
					+ birthSpecificLoc;
		}
	}

	public void setBirthProvince(String birthProvince) {
		this.birthProvince = birthProvince;
	}

	public void setBirthSpecificLoc(String birthSpecificLoc) {
		this.birthSpecificLoc = birthSpecificLoc;
	}

	public void setBirthWeight(Double birthWeight) {
		this.birthWeight = birthWeight;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	/**
	 * 给宝宝赋值
	 * 
	 * @param baby
	 */

	public void setData(Baby baby) {
		// Copies every field of baby, gender and remoteAvatar included, so baby must not be null.
		babyId = baby.getId();
		birthHeight = baby.getBirthHeight();
		birthWeight = baby.getBirthWeight();
		avatar = baby.getAvatar(); // url也算
		remoteAvatar = baby.getRemoteAvatar();
		name = baby.getName(); // 宝宝名字
		gender = baby.getGender(); // 性别
		sex = baby.getSex(); // 性别
		birthday = baby.getBirthday();
		birthProvince = baby.getBirthProvince();
		birthCity = baby.getBirthCity();
		birthSpecificLoc = baby.getBirthSpecificLoc();
		String birthPlace = baby.getBirthPlace();
		description = baby.getDescription();
		userId = baby.getUserId();
		createTime = baby.getCreateTime();
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGender(int gender) {
		this.gender = gender;
		// Codes 0, 1 and 2 also set the sex text; any other code changes only the gender field.
		switch (gender) {
		case 0:
			this.setSex("女");
			break;
		case 1:
			this.setSex("男");
			break;
		case 2:
			this.setSex("X");
			break;

		default:
			break;
		}
	}

	public void setGender(String gender) {
		this.setSex(gender);
		// The sex text is always replaced, but the code changes only for the three strings tested;
		// any other text, including the "X" that setGender(int) writes for code 2, leaves it
		// unchanged.
		if ("男".equals(gender)) {
			this.gender = 1;
		}
		if ("女".equals(gender)) {
			this.gender = 0;
		}
		if("未知".equals(gender)){
			this.gender = 2;
		}
	}

	public void setId(int id) {
		this.babyId = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemoteAvatar(String remoteAvatar) {
		this.remoteAvatar = remoteAvatar;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
	public void updateBabyInfo() {
		// Weight and height go through Double.valueOf, so the stored values must convert to
		// numbers. Sex is set through setSex, leaving the gender code as it was, and remoteAvatar
		// and createTime are not read back.
		String bbid = String.valueOf(this.babyId);
		this.setBirthday(Config.getBirthday(bbid));
		this.setBirthProvince(Config.getBirthProvince(bbid));

		this.setBirthCity(Config.getBirthCity(bbid));
		this.setBirthSpecificLoc(Config.getBirthSpecificLoc(bbid));
		this.setBirthWeight(Double.valueOf(Config.getBirthWeight(bbid)));
		this.setBirthHeight(Double.valueOf(Config.getBirthHeight(bbid)));
		this.setName(Config.getBabyName(bbid));
		this.setSex(Config.getBabySex(bbid));
		this.setAvatar(Config.getBabyAvatar(bbid));
		this.setDescription(Config.getBabyDescription(bbid));
		
	}

	/**
	 * 将扩展信息写入
	 */
	public void writeBack() {
		// Numbers are written as text, e.g. 3.5 becomes "3.5" and null becomes "null"; gender,
		// userId and the id itself are not stored.
		String bbid = String.valueOf(babyId);
		Config.setBabyAvatar(avatar, bbid);
		Config.setBabyName(name, bbid);
		Config.setBirthday(birthday, bbid);
		Config.setBirthProvince(birthProvince, bbid);
		Config.setBirthCity(birthCity, bbid);
		Config.setBirthSpecificLoc(birthSpecificLoc, bbid);
		Config.setBirthHeight(birthHeight+"", bbid);
		Config.setBirthWeight(birthWeight+"", bbid);
		Config.setBabySex(sex, bbid);
		Config.setBabyRemoteAvatar(remoteAvatar, bbid);
		Config.setBabyDescription(description, bbid);
		Config.setBabyCreateTime(createTime, bbid);		
	}
}
