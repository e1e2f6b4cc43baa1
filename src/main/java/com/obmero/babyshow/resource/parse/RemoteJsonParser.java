/*
 * Turns the results of remote calls into the app's model objects: user profiles, babies, posts,
 * topics, comments, messages and several client configuration lists. Most methods read one named
 * entry of a CallResult. Many of them return Collections.emptyList() when the call failed or the
 * entry is missing or empty, and log and skip any element whose JSON cannot be read. Several
 * configuration parsers receive a JSON document as a string, under "value" or a similar key, and
 * parse it a second time. Some methods do more than parse: they call Baby.writeBack, look up or
 * refresh users through UserService, RemoteService and CacheService, or write GlobalConfig and
 * start resource loads.
 */
package com.obmero.babyshow.resource.parse;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.GlobalConfig;
import com.obmero.babyshow.acts.Act;
import com.obmero.babyshow.constants.EventStatus;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.constants.MessageType;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dto.SubscriptionItem;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.model.Family;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.OpenFriend;
import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.model.RecommendItem;
import com.obmero.babyshow.model.RemotePrefixConfig;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.SquareEntryItem;
import com.obmero.babyshow.model.SyncMessage;
import com.obmero.babyshow.model.TabItem;
import com.obmero.babyshow.model.Topic;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.model.UserPoint;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.converter.ResourceConverterFactory;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.services.UserService;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state here beyond what the services
 * they call into keep.
 */
public class RemoteJsonParser {

    /**
     * Builds a minimal profile of the signed-in user from Config: numeric id, avatar and name.
     * Only setId is filled, not setUserId. Config.getUserId() must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException; parsePrivateMessage catches that and rethrows
     * it wrapped in a RuntimeException.
     */
    private static UserProfile buildCurrentUserProfile(){
        UserProfile userProfile = new UserProfile();
        userProfile.setId(Integer.parseInt(Config.getUserId()));
        userProfile.setAvatar(Config.getUserAvatar());
        userProfile.setName(Config.getUserName());
        return userProfile;
    }

    /**
     * Converts the "applies" array of a call result into NotificationFollowInvitation objects, one
     * per readable element, in array order. A failed call, a missing entry or an empty array each
     * return Collections.emptyList(), which is immutable, so callers must not add to the result.
     */
    public static List queryFollowInvitations(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        // The cast assumes the entry is a JSONArray when present; a value of another type would
        // throw ClassCastException here instead of returning empty.
        JSONArray applies = (JSONArray) result.get("applies");
        if (applies == null) {
            return Collections.emptyList();
        }
        // applies 可能为空
        if (applies.length() == 0) {
            return Collections.emptyList();
        }

        int len = applies.length();
        // Sized to the array length, though skipped elements can leave it shorter.
        List notificationFollowInvitations = new ArrayList(len);

        for (int i = 0; i < len; i++) {
            JSONObject eachJobj = null;
            try {
                eachJobj = applies.getJSONObject(i);
                NotificationFollowInvitation notificationFollowInvitation = new NotificationFollowInvitation();
                // Every invitation built here carries the fixed action string "follow_apply";
                // nothing in the JSON element chooses it.
                notificationFollowInvitation.setAction("follow_apply");
                notificationFollowInvitation.setDescription(JSONUtils.getString(eachJobj, "description"));
                notificationFollowInvitation.setToUserId(JSONUtils.getInt(eachJobj, "to_user_id"));
                notificationFollowInvitation.setCreateTime(JSONUtils.getString(eachJobj, "createTime"));
                // The invitation's own id comes from the element's "id", while "to_user_id" names
                // the recipient.
                notificationFollowInvitation.setApplyId(JSONUtils.getInt(eachJobj, "id"));
                notificationFollowInvitation.setIsFollowing(JSONUtils.getInt(eachJobj, "is_following"));

                // The embedded user describes the applicant. Avatar, name and follow rule come
                // from the "from_user_" keys, but the user id comes from the plain "user_id" key,
                // and the follow rule is stored through setPrivacy.
                UserProfile userProfile = new UserProfile();
                userProfile.setAvatar(JSONUtils.getString(eachJobj, "from_user_avatar"));
                userProfile.setUserId(JSONUtils.getInt(eachJobj, "user_id"));
                userProfile.setPrivacy(JSONUtils.getInt(eachJobj, "from_user_follow_rule"));
                userProfile.setName(JSONUtils.getString(eachJobj, "from_user_name"));

                notificationFollowInvitation.setUser(userProfile);
                notificationFollowInvitations.add(notificationFollowInvitation);
            }catch (JSONException e){
                DebugUtils.error("json error", e);
            }
        }
        return notificationFollowInvitations;
    }


    /**
     * Builds one detailed profile from the "user" object of a successful result; a failed call
     * returns null rather than an empty profile. Fields are filled in sequence inside one try
     * block. A JSONException partway through, for example from a family or baby element that is
     * not an object, leaves the later fields unset, and the partly filled profile is still
     * returned.
     */
    public static UserProfile queryUserProfileV2(CallResult result){
        if(!result.isSuccess())
            return null;

        UserProfile userProfile = new UserProfile();

        // The "user" entry must be a JSONObject; every field below is read straight from it.
        JSONObject userInfo = (JSONObject)result.get("user");
        try {
            userProfile.setEmail(JSONUtils.getString(userInfo,"email"));
            // lastPostTime is parsed only when non-blank, while lastLoginTime below is passed to
            // DateUtils.parse unconditionally; both use the pattern yyyy-MM-dd HH:mm:ss.
            String lastPostTime = JSONUtils.getString(userInfo, "lastPostTime");
            if (StringUtils.isNotBlank(lastPostTime)) {
                userProfile.setLastPostTime(DateUtils.parse(lastPostTime, "yyyy-MM-dd HH:mm:ss"));
            }
            userProfile.setLastLoginTime(DateUtils.parse(JSONUtils.getString(userInfo,"lastLoginTime"),"yyyy-MM-dd HH:mm:ss"));
            userProfile.setFollowRule(JSONUtils.getInt(userInfo,"followRule"));
            userProfile.setDescription(JSONUtils.getString(userInfo,"description"));
            userProfile.setSubjectCount(JSONUtils.getInt(userInfo,"subjectCount"));
            // optJSONArray returns null when "family" is absent or not an array, which skips the
            // whole block and leaves the profile's existing family untouched.
            JSONArray jsonArray = userInfo.optJSONArray("family");

            if(jsonArray != null){
                // Members are appended to the list already held by the profile's Family, so
                // members present before this call remain; the list and family are then set back
                // on the profile.
                Family family = userProfile.getFamily();
                List<Member> memberList = family.getMemberList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jmember = jsonArray.getJSONObject(i);
                    Member member = new Member();
                    member.setName(JSONUtils.getString(jmember, "name"));
                    member.setCall(JSONUtils.getString(jmember, "call"));
                    member.setId(JSONUtils.getInt(jmember, "id"));
                    member.setUserId(JSONUtils.getInt(jmember, "user_id"));
                    member.setCanSearch(JSONUtils.getInt(jmember, "can_search"));
                    member.setCreateTime(DateUtils.parse(JSONUtils.getString(jmember, "create_time"), "yyyy-MM-dd HH:mm:ss"));
                    memberList.add(member);
                }
                family.setMemberList(memberList);
                userProfile.setFamily(family);
            }

            // Babies are read from last to first, so a babies array [A, B, C] becomes C, B, A,
            // appended after any babies the profile already held.
            JSONArray jsonArray1 = userInfo.optJSONArray("babies");
            if(jsonArray1 != null){
                List<Baby> babyList = userProfile.getBabyList();
                for (int i = jsonArray1.length()-1; i >=0 ; i--) {
                    Baby baby = new Baby();
                    JSONObject jsonBaby = jsonArray1.getJSONObject(i);
                    // The JSON "birthPlace" goes to setBirthSpecificLoc and "birthState" goes to
                    // setBirthProvince below; extractUserProfilesFromJsonArray maps "birthPlace"
                    // to setBirthPlace instead.
                    baby.setBirthSpecificLoc(JSONUtils.getString(jsonBaby, "birthPlace"));
                    // birthWeight and birthHeight are read with 0 passed as the extra argument of
                    // JSONUtils.getDouble.
                    baby.setBirthWeight(JSONUtils.getDouble(jsonBaby, "birthWeight", 0));
                    String description = JSONUtils.getString(jsonBaby, "description");
                    // Description, city, province and avatar are normalised: a null, empty or
                    // whitespace-only value is stored as "".
                    if (StringUtils.isNotBlank(description)) {
                        baby.setDescription(description);
                    } else {
                        baby.setDescription("");
                    }
                    baby.setGender(JSONUtils.getInt(jsonBaby, "gender"));
                    baby.setUserId(JSONUtils.getInt(jsonBaby, "userId"));
                    baby.setId(JSONUtils.getInt(jsonBaby, "id"));
                    baby.setBirthHeight(JSONUtils.getDouble(jsonBaby, "birthHeight", 0));
                    String birthCity = JSONUtils.getString(jsonBaby, "birthCity");
                    if (StringUtils.isNotBlank(birthCity)) {
                        baby.setBirthCity(birthCity);
                    } else {
                        baby.setBirthCity("");
                    }
                    String birthState = JSONUtils.getString(jsonBaby, "birthState");
                    if (StringUtils.isNotBlank(birthState)) {
                        baby.setBirthProvince(birthState);
                    } else {
                        baby.setBirthProvince("");
                    }
                    String avatar = JSONUtils.getString(jsonBaby, "avatar");
                    if (StringUtils.isNotBlank(avatar)) {
                        // The avatar is stored through setRemoteAvatar here, while
                        // extractUserProfilesFromJsonArray uses setAvatar for the same key.
                        baby.setRemoteAvatar(avatar);
                    } else {
                        baby.setRemoteAvatar("");
                    }
                    baby.setBirthday(JSONUtils.getString(jsonBaby, "birthdaytime"));
                    baby.setCreateTime(JSONUtils.getString(jsonBaby, "createTime"));
                    baby.setName(JSONUtils.getString(jsonBaby, "name"));
                    // 入库
                    baby.writeBack();
                    babyList.add(baby);
                }
                userProfile.setBabyList(babyList);
            }
            userProfile.setFollowerCount(JSONUtils.getInt(userInfo,"followerCount"));
            userProfile.setPrivacy(JSONUtils.getInt(userInfo,"privacy"));
            userProfile.setUserId(JSONUtils.getInt(userInfo,"userId"));
            userProfile.setPostCount(JSONUtils.getInt(userInfo,"postCount"));
            userProfile.setPhone(JSONUtils.getString(userInfo,"phone"));
            // baby_count is read with 1 as the extra argument, unlike the other integer fields
            // here.
            userProfile.setBabyCount(JSONUtils.getInt(userInfo,"baby_count",1));
            userProfile.setAvatar(JSONUtils.getString(userInfo,"avatar"));
            userProfile.setFollowingCount(JSONUtils.getInt(userInfo,"followingCount"));
            // The display name comes from "nickName", and the profile gets setUserId from "userId"
            // and setId from "id", two separate keys.
            userProfile.setName(JSONUtils.getString(userInfo,"nickName"));
            userProfile.setId(JSONUtils.getInt(userInfo,"id"));
            // isFollowed is read with false as the extra argument of JSONUtils.getBoolean.
            userProfile.setFollowed(JSONUtils.getBoolean(userInfo,"isFollowed",false));
            // Location fields come from "state" for the province and "city" for the city.
            userProfile.setLocProvince(JSONUtils.getString(userInfo, "state"));
            userProfile.setLocCity(JSONUtils.getString(userInfo, "city"));

            // vip_deadline and video_time_length are read only by this method;
            // extractUserProfilesFromJsonArray reads vip_level but neither of these two.
            userProfile.setVipLevel(JSONUtils.getInt(userInfo, "vip_level"));
            userProfile.setVipDeadline(JSONUtils.getString(userInfo, "vip_deadline"));
            userProfile.setVideoTimeLength(JSONUtils.getInt(userInfo, "video_time_length"));
        }catch(JSONException e){
            DebugUtils.error("json error", e);
        }
        return userProfile;
    }


    /**
     * Builds a list of full UserProfile objects from the "users" array. Unlike most parsers here
     * it does not check result.isSuccess(), so it relies only on the entry being present; a
     * missing or empty array returns the immutable empty list.
     */
    public static List extractUserProfilesFromJsonArray(CallResult result) {
        JSONArray users = (JSONArray) result.get("users");
        if (users == null) {
            return Collections.emptyList();
        }
        // user可能为空
        if (users.length() == 0) {
            return Collections.emptyList();
        }
        int len = users.length();
        List userProfiles = new ArrayList(len);

        // Each user is parsed inside its own try that catches Exception, so any failure in one
        // element, including date parsing, drops only that user and logs it under this method's
        // tag.
        for (int i = 0; i < len; i++) {
            try {
                UserProfile userProfile = new UserProfile();
                JSONObject rawUserProfile = users.getJSONObject(i);

                userProfile.setEmail(JSONUtils.getString(rawUserProfile,"email"));

                // As in queryUserProfileV2, only lastPostTime is guarded by a blank check before
                // parsing.
                String lastPostTime = JSONUtils.getString(rawUserProfile,"lastPostTime");
                if (StringUtils.isNotBlank(lastPostTime)) {
                    userProfile.setLastPostTime(DateUtils.parse(lastPostTime,"yyyy-MM-dd HH:mm:ss"));
                }
                userProfile.setLastLoginTime(DateUtils.parse(JSONUtils.getString(rawUserProfile,"lastLoginTime"),"yyyy-MM-dd HH:mm:ss"));
                userProfile.setFollowRule(JSONUtils.getInt(rawUserProfile,"followRule"));
                userProfile.setDescription(JSONUtils.getString(rawUserProfile,"description"));
                JSONArray jsonArray = rawUserProfile.optJSONArray("family");

                if(jsonArray != null){
                    Family family = userProfile.getFamily();
                    List<Member> memberList = family.getMemberList();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jmember = jsonArray.getJSONObject(j);
                        Member member = new Member();
                        member.setName(JSONUtils.getString(jmember, "name"));
                        member.setCall(JSONUtils.getString(jmember, "call"));
                        member.setId(JSONUtils.getInt(jmember, "id"));
                        member.setUserId(JSONUtils.getInt(jmember, "user_id"));
                        member.setCanSearch(JSONUtils.getInt(jmember, "can_search"));
                        member.setCreateTime(DateUtils.parse(JSONUtils.getString(jmember, "create_time"), "yyyy-MM-dd HH:mm:ss"));
                        memberList.add(member);
                    }
                    family.setMemberList(memberList);
                    userProfile.setFamily(family);
                }

                // Babies are kept in array order here and are not written back, unlike
                // queryUserProfileV2 and parseBabies, which reverse the order and call writeBack.
                JSONArray jsonArray1 = rawUserProfile.optJSONArray("babies");
                if(jsonArray1 != null){
                    List<Baby> babyList = userProfile.getBabyList();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        Baby baby = new Baby();
                        JSONObject jsonObject = jsonArray1.getJSONObject(j);
                        // In this method "birthPlace" goes to setBirthPlace and "avatar" to
                        // setAvatar, not to the setters the other baby parsers use.
                        baby.setBirthPlace(JSONUtils.getString(jsonObject, "birthPlace"));
                        baby.setBirthWeight(JSONUtils.getDouble(jsonObject, "birthWeight", 0));
                        String description = JSONUtils.getString(jsonObject, "description");
                        if (StringUtils.isNotBlank(description)) {
                            baby.setDescription(description);
                        } else {
                            baby.setDescription("");
                        }
                        baby.setGender(JSONUtils.getInt(jsonObject, "gender"));
                        baby.setUserId(JSONUtils.getInt(jsonObject,"userId"));
                        baby.setId(JSONUtils.getInt(jsonObject,"id"));
                        baby.setBirthHeight(JSONUtils.getDouble(jsonObject, "birthHeight", 0));
                        String birthCity = JSONUtils.getString(jsonObject, "birthCity");
                        if (StringUtils.isNotBlank(birthCity)) {
                            baby.setBirthCity(birthCity);
                        } else {
                            baby.setBirthCity("");
                        }
                        String birthState = JSONUtils.getString(jsonObject, "birthState");
                        if (StringUtils.isNotBlank(birthState)) {
                            baby.setBirthProvince(birthState);
                        } else {
                            baby.setBirthProvince("");
                        }
                        String avatar = JSONUtils.getString(jsonObject, "avatar");
                        if (StringUtils.isNotBlank(avatar)) {
                            baby.setAvatar(avatar);
                        } else {
                            baby.setAvatar("");
                        }
                        baby.setBirthday(JSONUtils.getString(jsonObject, "birthdaytime"));
                        baby.setCreateTime(JSONUtils.getString(jsonObject, "createTime"));
                        baby.setName(JSONUtils.getString(jsonObject, "name"));
                        babyList.add(baby);
                    }
                    userProfile.setBabyList(babyList);
                }
                userProfile.setFollowerCount(JSONUtils.getInt(rawUserProfile,"followerCount"));
                userProfile.setPrivacy(JSONUtils.getInt(rawUserProfile,"privacy"));
                userProfile.setUserId(JSONUtils.getInt(rawUserProfile,"userId"));
                userProfile.setPostCount(JSONUtils.getInt(rawUserProfile,"postCount"));
                userProfile.setPhone(JSONUtils.getString(rawUserProfile,"phone"));
                userProfile.setBabyCount(JSONUtils.getInt(rawUserProfile,"baby_count",1));
                userProfile.setAvatar(JSONUtils.getString(rawUserProfile,"avatar"));
                userProfile.setFollowingCount(JSONUtils.getInt(rawUserProfile,"followingCount"));
                userProfile.setName(JSONUtils.getString(rawUserProfile,"nickName"));
                // Of the VIP fields, only vip_level is read for listed users.
                userProfile.setVipLevel(JSONUtils.getInt(rawUserProfile, "vip_level"));
                userProfile.setId(JSONUtils.getInt(rawUserProfile,"id"));
                userProfile.setFollowed(JSONUtils.getBoolean(rawUserProfile,"isFollowed",false));
                userProfile.setLocProvince(JSONUtils.getString(rawUserProfile, "state"));
                userProfile.setLocCity(JSONUtils.getString(rawUserProfile, "city"));
                userProfiles.add(userProfile);
            }catch (Exception e){
                DebugUtils.error("RJP.extractUserProfilesFromJsonArray", e);
            }
        }
        return userProfiles;
    }

    /**
     * Produces lightweight User objects from the same "users" array that
     * extractUserProfilesFromJsonArray reads: avatar, id taken from "userId" and name taken from
     * "nickName". There is no result.isSuccess() check, and any element that throws is logged and
     * skipped.
     */
    public static List extractUsersFromJsonArray(CallResult result) {
        JSONArray users = (JSONArray) result.get("users");
        if (users == null) {
            return Collections.emptyList();
        }
        // user可能为空
        if (users.length() == 0) {
            return Collections.emptyList();
        }

        int len = users.length();
        List userProfiles = new ArrayList(len);

        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawUserProfile = users.getJSONObject(i);
                User user = new User();
                user.setAvatar(JSONUtils.getString(rawUserProfile, "avatar"));
                user.setId(JSONUtils.getInt(rawUserProfile, "userId"));
                user.setName(JSONUtils.getString(rawUserProfile, "nickName"));
                userProfiles.add(user);
            }catch (Exception e){
                DebugUtils.error("RJP.extractUsersFromJsonArray", e);
            }
        }
        return userProfiles;
    }

    /**
     * Parses a JSON text of provinces into a list of one-entry maps, from province name to its
     * city names, in array order. For
     * '[{"province":"P","citylist":[{"city":"C1"},{"city":"C2"}]}]' the result is [{P=[C1, C2]}].
     * A province without a "citylist" array maps to null, not to an empty list. Any JSONException,
     * from bad text, a missing "province" or a city element without "city", propagates to the
     * caller, and no partial list is returned.
     */
    public static List getJSONArray(String provinceCityArray) throws JSONException {
        List<Map<String,List<String>>> provinceCities = new ArrayList<>();
        JSONArray provinceArray = new JSONArray(provinceCityArray);

        for (int i = 0; i < provinceArray.length() ; i++) {
            JSONObject provinceObj = provinceArray.getJSONObject(i);
            String provinceName = provinceObj.getString("province");
            JSONArray cityArray = provinceObj.optJSONArray("citylist");
            List<String> cityList = null;
            if(cityArray != null){
                cityList = new ArrayList<>();
                for (int j = 0; j < cityArray.length() ; j++) {
                    cityList.add(cityArray.getJSONObject(j).getString("city"));
                }
            }
            Map<String,List<String>> province = new HashMap<>();
            // Each map holds exactly one entry, so a repeated province name yields two separate
            // maps rather than a merged city list.
            province.put(provinceName, cityList);
            provinceCities.add(province);
        }
        return provinceCities;
    }

    /**
     * Reads "extra_info" as an array of objects and turns each into a PostExtraInfo. A failed call
     * or a missing entry returns null here, not an empty list, so callers must null-check.
     * extractExtraInfosMap reads the same key as an object, so for a given response only one of
     * the two casts can succeed.
     */
    public static List extractExtraInfos(CallResult result) {
        if (!result.isSuccess()) {
            return null;
        }
        JSONArray infoArray = (JSONArray) result.get("extra_info");
        if (infoArray == null) {
            return null;
        }
        List infos = new ArrayList();
        int len = infoArray.length();
        for (int i = 0; i < len; i++) {
            PostExtraInfo info = new PostExtraInfo();
            // optJSONObject gives null for a non-object element, and the keys() call on the next
            // line then throws NullPointerException, which this method does not catch.
            JSONObject eachJObj = infoArray.optJSONObject(i);
            // The post id is the first key the element's key iterator yields, parsed as an int,
            // and the counts are read from that same object. A non-numeric first key throws
            // NumberFormatException out of the method.
            int postId = Integer.valueOf(eachJObj.keys().next().toString());
            int commentCount = JSONUtils.getInt(eachJObj, "commentCount");
            boolean liked = JSONUtils.getBoolean(eachJObj, "liked", false);
            int likeCount = JSONUtils.getInt(eachJObj, "likeCount");
            info.setCommentCount(commentCount);
            info.setLikeCount(likeCount);
            info.setLiked(liked);
            info.setPostId(postId);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Reads "extra_info" as an object whose keys are post ids and whose values hold the counts,
     * and returns a map from post id to PostExtraInfo. For {"42": {"commentCount": 3, "liked":
     * true, "likeCount": 7}} the map has one entry: 42 to an info with 3 comments, 7 likes and
     * liked set. A failed call or a missing entry returns null.
     */
    public static Map extractExtraInfosMap(CallResult result) {
        if (!result.isSuccess()) {
            return null;
        }
        JSONObject infoJobj = (JSONObject) result.get("extra_info");
        if (infoJobj == null) {
            return null;
        }
        Map infos = new HashMap();
        Iterator it = infoJobj.keys();
        while (it.hasNext()) {
            PostExtraInfo info = new PostExtraInfo();
            String postId = it.next().toString();
            JSONObject eachJObj = JSONUtils.getJSONObject(infoJobj, postId);
            // A key that is not a decimal integer throws NumberFormatException and aborts the
            // whole map.
            int pId = Integer.valueOf(postId);
            int commentCount = JSONUtils.getInt(eachJObj, "commentCount");
            boolean liked = JSONUtils.getBoolean(eachJObj, "liked", false);
            int likeCount = JSONUtils.getInt(eachJObj, "likeCount");
            info.setCommentCount(commentCount);
            info.setLikeCount(likeCount);
            info.setLiked(liked);
            info.setPostId(pId);
            // The map key is whatever info.getPostId() returns for the parsed id, so lookups must
            // use that same key type; a repeated id would overwrite the earlier entry.
            infos.put(info.getPostId(), info);
        }
        return infos;
    }

    /**
     * Looks up the counts for one post in an object keyed by post id as a string, so postId 42
     * reads the value under "42". A null object returns null. The postId argument is stored as
     * given, whatever the lookup finds.
     */
    public static PostExtraInfo extractExtraInfo(JSONObject infoJobj, int postId) {
        if (infoJobj == null) {
            return null;
        }
        PostExtraInfo info = new PostExtraInfo();
        JSONObject eachJObj = JSONUtils.getJSONObject(infoJobj, String.valueOf(postId));
        int commentCount = JSONUtils.getInt(eachJObj, "commentCount");
        boolean liked = JSONUtils.getBoolean(eachJObj, "liked", false);
        int likeCount = JSONUtils.getInt(eachJObj, "likeCount");
        info.setCommentCount(commentCount);
        info.setLikeCount(likeCount);
        info.setLiked(liked);
        info.setPostId(postId);
        return info;
    }

    /**
     * Returns the "tags" entry as a list of strings in array order. There is no isSuccess check,
     * and an element that getString cannot read is logged and skipped.
     */
    public static List parseTags(CallResult result) {
        JSONArray rawTags = (JSONArray) result.get("tags");
        if (rawTags == null) {
            return Collections.emptyList();
        }
        if (rawTags.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawTags.length();
        List tags = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                tags.add(rawTags.getString(i));
            }catch (JSONException e){
                DebugUtils.error("RJP.parseTags", e);
            }
        }
        return tags;
    }

    /**
     * Chooses a converter from the element's remote "type" string, mapped through
     * ResourceType.getResourceTypeByRemoteType, and hands the whole conversion to it; this method
     * sets no fields itself.
     */
    public static Resource parseResource(JSONObject rawResource) {
        return ResourceConverterFactory
                .getResourceConverter(ResourceType.getResourceTypeByRemoteType(JSONUtils.getString(rawResource, "type")))
                .convert(rawResource);
    }

    /**
     * Converts the single "post" object of a result and then overrides two fields. The remote id
     * becomes the pid argument as a string, so 42 gives "42", and the upload status is set to
     * UPLOADED.
     */
    public static Resource parseResource(CallResult result, int pid) {
        JSONObject rawResource = (JSONObject) result.get("post");
        Resource resource = ResourceConverterFactory
                .getResourceConverter(ResourceType.getResourceTypeByRemoteType(JSONUtils.getString(rawResource, "type")))
                .convert(rawResource);
        resource.setRemoteId(String.valueOf(pid));
        resource.setUploadStatus(UploadStatus.UPLOADED);
        return resource;
    }

    /**
     * Converts the "posts" array into resources in array order and marks each UPLOADED after
     * conversion. Only a JSONException from reading an element is caught per item; an exception
     * thrown by a converter propagates and ends the whole parse.
     */
    public static List parseResources(CallResult result) {
        JSONArray rawResources = (JSONArray) result.get("posts");
        if (rawResources == null) {
            return Collections.emptyList();
        }
        if (rawResources.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawResources.length();
        List resources = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawResource = rawResources.getJSONObject(i);
                Resource resource = parseResource(rawResource);
                resource.setUploadStatus(UploadStatus.UPLOADED);
                resources.add(resource);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseResources", e);
            }

        }
        return resources;
    }

    /**
     * Runs the same conversion as the CallResult overload over a given array. There is no null
     * check, so the array must be non-null; parseSubscription uses this overload for each
     * subscription's "posts".
     */
    public static List parseResources(JSONArray rawResources) {
        int len = rawResources.length();
        List resources = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawResource = rawResources.getJSONObject(i);
                Resource resource = parseResource(rawResource);
                resource.setUploadStatus(UploadStatus.UPLOADED);
                resources.add(resource);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseResources", e);
            }
        }
        return resources;
    }

    /**
     * Builds Topic objects from the "topics" array, mapping "title" to the name and "pic" to the
     * icon. Each element is guarded by a catch of Exception, so one bad topic is logged and
     * skipped.
     */
    public static List parseTopic(CallResult result) {
        JSONArray rawTopics = (JSONArray) result.get("topics");
        if (rawTopics == null) {
            return Collections.emptyList();
        }
        if (rawTopics.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawTopics.length();
        List topics = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eachJobj = rawTopics.getJSONObject(i);
                int topicId = JSONUtils.getInt(eachJobj, "id");
                int type = JSONUtils.getInt(eachJobj, "type");
                String createTime = JSONUtils.getString(eachJobj, "create_time");
                int postCount = JSONUtils.getInt(eachJobj, "post_count");
                String tag = JSONUtils.getString(eachJobj, "tag");
                String topicName = JSONUtils.getString(eachJobj, "title");
                String icon = JSONUtils.getString(eachJobj, "pic");
                // The Topic constructor takes id, type, icon, name, post count, tag and create
                // time in that order; parseSelectedTopic and parseDetail use the same order.
                Topic topic = new Topic(topicId, type, icon, topicName, postCount, tag, createTime);
                topics.add(topic);
            }catch (Exception e){
                DebugUtils.error("RJP.parseTopic", e);
            }

        }
        return topics;
    }

    /**
     * Like parseTopic, but keeps only topics whose "type" equals subType. With subType 2 and
     * elements of type 1, 2 and 2, the result holds the last two. The list is sized for every
     * element, but only matching ones are added.
     */
    public static List parseSelectedTopic(CallResult result, int subType) {
        JSONArray rawTopics = (JSONArray) result.get("topics");
        if (rawTopics == null) {
            return Collections.emptyList();
        }
        if (rawTopics.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawTopics.length();
        List topics = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eachJobj = rawTopics.getJSONObject(i);
                int type = JSONUtils.getInt(eachJobj, "type");
                // The type is read first, so a non-matching element is skipped before its other
                // fields are read.
                if (type != subType) {
                    continue;
                }
                int topicId = JSONUtils.getInt(eachJobj, "id");
                String createTime = JSONUtils.getString(eachJobj, "create_time");
                int postCount = JSONUtils.getInt(eachJobj, "post_count");
                String tag = JSONUtils.getString(eachJobj, "tag");
                String topicName = JSONUtils.getString(eachJobj, "title");
                String icon = JSONUtils.getString(eachJobj, "pic");
                Topic topic = new Topic(topicId, type, icon, topicName, postCount, tag, createTime);
                topics.add(topic);
            }catch (Exception e){
                DebugUtils.error("RJP.parseSelectedTopic", e);
            }

        }
        return topics;
    }

    /**
     * Converts the "comments" array into Comment objects and logs and skips any element that
     * throws. The constructor order is create time, content, author avatar, user id, then
     * nickname.
     */
    public static List parseSubjectComments(CallResult result) {
        JSONArray rawComments = (JSONArray) result.get("comments");
        if (rawComments == null) {
            return Collections.emptyList();
        }
        if (rawComments.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawComments.length();
        List comments = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eachJobj = rawComments.getJSONObject(i);
                int uid = JSONUtils.getInt(eachJobj, "user_id");
                String createTime = JSONUtils.getString(eachJobj, "create_time");
                String content = JSONUtils.getString(eachJobj, "content");
                String nickName = JSONUtils.getString(eachJobj, "authorNickName");
                String authorAvatar = JSONUtils.getString(eachJobj, "author_avatar");

                Comment comment = new Comment(createTime, content, authorAvatar, uid, nickName);
                comments.add(comment);
            }catch (Exception e){
                DebugUtils.error("RJP.parseSubjectComments", e);
            }

        }
        return comments;
    }

    /**
     * The "value" entry of a successful result is itself JSON text, parsed here into an array of
     * ad descriptions. Text that does not parse gives the immutable empty list. Each Ad is built
     * from "url", "client_type" and "image".
     */
    public static List parseAds(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String adsConfigStr = result.getString("value");
        JSONArray rawAds;
        try {
            rawAds = new JSONArray(adsConfigStr);
        } catch (JSONException e) {
            // The parse failure is only printed; the null assigned next sends control to the
            // empty-list return.
            e.printStackTrace();
            rawAds = null;
        }
        if (rawAds == null) {
            return Collections.emptyList();
        }
        int len = rawAds.length();
        List<Ad> ads = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawAd = rawAds.getJSONObject(i);
                String url = JSONUtils.getString(rawAd, "url");
                String clientType = JSONUtils.getString(rawAd, "client_type");
                String imageName = JSONUtils.getString(rawAd, "image");
                Ad ad = new Ad(url, clientType, imageName);
                ads.add(ad);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseAds", e);
            }
        }
        return ads;
    }

    /**
     * Parses the JSON text under "value" into Act objects. It works like parseAds, plus a "desc"
     * string and a nested "data" object that parseDetail converts into the act's Topic.
     */
    public static List parseActs(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String actsConfigStr = result.getString("value");
        JSONArray rawActs;
        try {
            rawActs = new JSONArray(actsConfigStr);
        } catch (JSONException e) {
            e.printStackTrace();
            rawActs = null;
        }
        if (rawActs == null) {
            return Collections.emptyList();
        }
        int len = rawActs.length();
        List<Act> acts = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawAct = rawActs.getJSONObject(i);
                String url = JSONUtils.getString(rawAct, "url");
                String clientType = JSONUtils.getString(rawAct, "client_type");
                String imageName = JSONUtils.getString(rawAct, "image");
                String desc = JSONUtils.getString(rawAct, "desc");
                // Whatever JSONUtils.getJSONObject returns for "data" is passed straight to
                // parseDetail, which reads all its fields through JSONUtils as well.
                JSONObject rawDetail = JSONUtils.getJSONObject(rawAct, "data");
                Topic detail = parseDetail(rawDetail);
                Act act = new Act(url, clientType, imageName, desc, detail);
                acts.add(act);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseActs", e);
            }
        }
        return acts;
    }

    /**
     * Maps one topic JSON object to a Topic, using the same keys and constructor order as
     * parseTopic: id, type, create_time, post_count, tag, title and pic.
     */
    public static Topic parseDetail(JSONObject rawTopic) {
        int topicId = JSONUtils.getInt(rawTopic, "id");
        int type = JSONUtils.getInt(rawTopic, "type");
        String createTime = JSONUtils.getString(rawTopic, "create_time");
        int postCount = JSONUtils.getInt(rawTopic, "post_count");
        String tag = JSONUtils.getString(rawTopic, "tag");
        String topicName = JSONUtils.getString(rawTopic, "title");
        String icon = JSONUtils.getString(rawTopic, "pic");
        Topic topic = new Topic(topicId, type, icon, topicName, postCount, tag, createTime);
        return topic;
    }

    /**
     * The "friends" entry holds JSON text listing linked friends. Each becomes an OpenFriend built
     * from avatar, openid, oauth_name, user_id and user_name, in that constructor order. Text that
     * does not parse yields the immutable empty list, and bad elements are logged and skipped.
     */
    public static List parseOpenFriends(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String peopleStr = result.getString("friends");
        JSONArray rawFriends;
        try {
            rawFriends = new JSONArray(peopleStr);
        } catch (JSONException e) {
            e.printStackTrace();
            rawFriends = null;
        }
        if (rawFriends == null) {
            return Collections.emptyList();
        }
        int len = rawFriends.length();
        List friends = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eachJobj = rawFriends.getJSONObject(i);
                String avatar = JSONUtils.getString(eachJobj, "avatar");
                String openid = JSONUtils.getString(eachJobj, "openid");
                String oAuthName = JSONUtils.getString(eachJobj, "oauth_name");
                int userId = JSONUtils.getInt(eachJobj, "user_id");
                String userName = JSONUtils.getString(eachJobj, "user_name");
                OpenFriend openFriend = new OpenFriend(avatar, openid, oAuthName, userId, userName);
                friends.add(openFriend);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseOpenFriends", e);
            }
        }
        return friends;
    }

    /**
     * Reads the point figures straight from the result; a failed call returns null. Each value is
     * cast to Integer and unboxed, so every key read must be present and hold an Integer: a
     * missing one raises NullPointerException and another type raises ClassCastException.
     */
    public static UserPoint parseUserPoint(CallResult result) {
        if (!result.isSuccess()) {
            return null;
        }
        int creditLvl = (Integer) result.get("credit_level");
        int credit2Next = (Integer) result.get("credit_level");
        int credit = (Integer) result.get("credit");
        int creditRank = (Integer) result.get("credit_rank");
        UserPoint userPoint = new UserPoint();
        userPoint.setCredit(credit);
        userPoint.setCredit2Next(credit2Next);
        userPoint.setCreditLvl(creditLvl);
        userPoint.setCreditRank(creditRank);
        return userPoint;
    }

    /**
     * Builds one SubscriptionItem per element of "subscription", pairing each with the followed
     * User taken from the local following list for the given relationship. Unlike most parsers
     * here, any exception from one item is rethrown as a RuntimeException, so one bad element
     * aborts the whole list.
     */
    public static List parseSubscription(CallResult result, int relationship) {
        JSONArray rawSubscription = (JSONArray) result.get("subscription");

        // 判断空数据
        if (rawSubscription == null || rawSubscription.length() == 0)
            return Collections.emptyList();

        // 用户信息从本地关注列表读取
        List followings = UserService.getFollowing(relationship, true);
        // A null following list returns empty even when subscription data exists, because the
        // users are needed before any item is built.
        if (followings == null)
            return Collections.emptyList();

        // Indexed by user id so each item's user is a single map lookup; a repeated id keeps the
        // last User in the list.
        Map<Integer, User> userMap = new HashMap<>(followings.size());
        for (Object following : followings) {
            User user = (User) following;
            userMap.put(user.getId(), user);
        }

        int len = rawSubscription.length();
        List<SubscriptionItem> items = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eachItem = rawSubscription.getJSONObject(i);
                // userId, totalCount and vipLevel use JSONObject.getInt, which throws
                // JSONException for a missing key, so these three keys are required, while
                // lastPostTime may be absent or blank.
                int userId = eachItem.getInt("userId");
                int totalCount = eachItem.getInt("totalCount");
                int vipLevel = eachItem.getInt("vipLevel");
                String lastPostTime = JSONUtils.getString(eachItem, "lastPostTime");
                JSONArray rawResources = eachItem.getJSONArray("posts");
                List resources = RemoteJsonParser.parseResources(rawResources);

                // 用户信息
                User user = userMap.get(userId);
                // A miss triggers UserService.refreshFollowingCache, a rebuild of the map from the
                // refreshed list and one more lookup. This repeats for every item whose user is
                // still missing, so several unknown ids cause several refreshes. If the refreshed
                // list is null, the old map stays in use.
                if (user == null) {
                    UserService.refreshFollowingCache(relationship);
                    followings = UserService.getFollowing(relationship, true);
                    if(followings != null) {
                        userMap = new HashMap<>(followings.size());
                        for (Object following : followings) {
                            User eachUser = (User) following;
                            userMap.put(eachUser.getId(), eachUser);
                        }
                    }
                    user = userMap.get(userId);
                }
                // As a last resort the item gets a bare User holding only the id, so every item
                // has a non-null user.
                if (user == null) {
                    user = new User();
                    user.setId(userId);
                }

                // 组装内容
                SubscriptionItem subscriptionItem = new SubscriptionItem();
                subscriptionItem.setUser(user);
                if (StringUtils.isNotBlank(lastPostTime)) {
                    // lastPostTime uses the one-argument DateUtils.parse, not the explicit pattern
                    // used for profiles.
                    subscriptionItem.setLastPostTime(DateUtils.parse(lastPostTime));
                }
                subscriptionItem.setVipLevel(vipLevel);
                subscriptionItem.setTotalCount(totalCount);
                subscriptionItem.setResources(resources);

                items.add(subscriptionItem);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return items;
    }

    /**
     * Applies the common rule config, JSON text under "value", in a fixed order. First the
     * request-track rule goes into GlobalConfig, then the print size minimums, then the recommend
     * items into CacheService, then the recommend frequency, and finally a load of each item's
     * button resource. Each section returns early when its key is missing. So a missing
     * "client_print_resolution" also skips the recommend items and frequency, while settings
     * applied earlier stay in place.
     */
    public static void parseAndSaveCommonRule(CallResult result) {
        if (!result.isSuccess()) {
            return;
        }
        String commonRuleConfig = result.getString("value");
        JSONObject rawCommonRule;
        try {
            rawCommonRule = new JSONObject(commonRuleConfig);
        } catch (JSONException e) {
            rawCommonRule = null;
            e.printStackTrace();
        }
        if (rawCommonRule == null) {
            return;
        }
        JSONObject rawTrackRule;
        try {
            // JSONObject.get throws JSONException for a missing key, which becomes null and then
            // an early return; a present value must be a JSON object for the cast.
            rawTrackRule = (JSONObject) rawCommonRule.get("client_statistic_rule");
        } catch (JSONException e) {
            rawTrackRule = null;
            e.printStackTrace();
        }
        if (rawTrackRule == null) {
            return;
        }
        // client_request_track_enabled is read with true as the extra argument, unlike the
        // threshold and max count integers.
        boolean trackEnable = JSONUtils.getBoolean(rawTrackRule, "client_request_track_enabled", true);
        int trackThresholdTime = JSONUtils.getInt(rawTrackRule, "client_request_track_threshold");
        int trackMaxCount = JSONUtils.getInt(rawTrackRule, "client_request_track_max_count");
        GlobalConfig.setClientStatisticEnabledRule(trackEnable);
        GlobalConfig.setClientStatisticThresholdRule(trackThresholdTime);
        GlobalConfig.setClientStatisticMaxCountRule(trackMaxCount);
        JSONObject rawPrintRule;
        try {
            rawPrintRule = (JSONObject) rawCommonRule.get("client_print_resolution");
        } catch (JSONException e) {
            rawPrintRule = null;
            e.printStackTrace();
        }
        if (rawPrintRule == null) {
            return;
        }
        int height = JSONUtils.getInt(rawPrintRule, "min_height");
        int width = JSONUtils.getInt(rawPrintRule, "min_width");
        GlobalConfig.setClientPrintMinHeight(height);
        GlobalConfig.setClientPrintMinWidth(width);
        JSONArray rawRecommendItems;
        try {
            rawRecommendItems = (JSONArray) rawCommonRule.get("recommend_config");
        } catch (JSONException e) {
            rawRecommendItems = null;
            e.printStackTrace();
        }

        if (rawRecommendItems == null) {
            return;
        }

        // An empty recommend_config array returns before saving, so the cache keeps whatever items
        // it already held and the frequency is not updated.
        int len = rawRecommendItems.length();
        if (len <= 0) {
            return;
        }
        List recommendItems = new ArrayList(len);

        // Items are read from last to first, so the saved list is the reverse of the config order:
        // [X, Y, Z] is saved as Z, Y, X.
        for (int i = len - 1; i >= 0; i--) {
            JSONObject rawRecommendItem;
            try {
                rawRecommendItem = rawRecommendItems.getJSONObject(i);
            } catch (JSONException e) {
                rawRecommendItem = null;
                e.printStackTrace();
            }
            // 解析属性
            RecommendItem recommendItem = new RecommendItem();
            String buttonRes = JSONUtils.getString(rawRecommendItem, "button_res");
            String url = JSONUtils.getString(rawRecommendItem, "url");
            recommendItem.setButtonRes(buttonRes);
            recommendItem.setUrl(url);
            recommendItems.add(recommendItem);
        }

        // Saving happens before the frequency is read, so the new items are cached even when
        // recommend_frequency is missing; that key then falls back to 0.
        CacheService.saveRecommendItems(recommendItems);

        int reFrequency;
        try {
            reFrequency = rawCommonRule.getInt("recommend_frequency");
        } catch (JSONException e) {
            reFrequency = 0;
            e.printStackTrace();
        }
        GlobalConfig.setClientRecommendFrequency(reFrequency);

        // 加载图片资源
        for (Object item : recommendItems) {
            RecommendItem recommendItem = (RecommendItem) item;
            ResourceLoaderService.load(recommendItem.getButtonRes(), new EmptyCallback());
        }
    }

    /**
     * Reads "recommend_topics" as plain strings in array order, without an isSuccess check;
     * unreadable elements are logged and skipped.
     */
    public static List parseRecommendTags(CallResult result) {
        JSONArray rawRecommendTags = (JSONArray) result.get("recommend_topics");
        if (rawRecommendTags == null) {
            return Collections.emptyList();
        }
        if (rawRecommendTags.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawRecommendTags.length();
        List recommendTags = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                recommendTags.add(rawRecommendTags.getString(i));
            }catch (JSONException e){
                DebugUtils.error("RJP.parseRecommendTags", e);
            }
        }
        return recommendTags;
    }

    /**
     * Reads "tags" as objects and keeps each object's "tagName". parseTags reads the same key but
     * expects plain strings, so the two fit different response shapes.
     */
    public static List parseRecentTags(CallResult result) {
        JSONArray rawRecentTags = (JSONArray) result.get("tags");
        if (rawRecentTags == null) {
            return Collections.emptyList();
        }
        if (rawRecentTags.length() == 0) {
            return Collections.emptyList();
        }
        int len = rawRecentTags.length();
        List recentTags = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            try {
                recentTags.add(JSONUtils.getString(rawRecentTags.getJSONObject(i), "tagName"));
            }catch (JSONException e){
                DebugUtils.error("RJP.parseRecentTags", e);
            }
        }
        return recentTags;
    }

    /**
     * Returns null for a failed call, but a fresh mutable list for a successful one, which is
     * empty when "babies" is missing, so callers must tell these cases apart. Babies are read from
     * last to first, so [A, B, C] gives C, B, A, and each is passed to Baby.writeBack before being
     * added.
     */
    public static List parseBabies(CallResult result) {
        List<Baby> ret = null;
        if (result.isSuccess()) {
            JSONArray babies = (JSONArray) result.get("babies");

            ret = new ArrayList<>();
            if (babies == null) {
                return ret;
            }
            for (int i = babies.length()-1; i >=0 ; i--) {
                Baby baby = new Baby();
                JSONObject jsonObject = null;
                try {
                    jsonObject = babies.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The field mapping matches queryUserProfileV2: "birthPlace" to
                // setBirthSpecificLoc, "birthState" to setBirthProvince and "avatar" to
                // setRemoteAvatar, with blank values stored as "".
                baby.setBirthSpecificLoc(JSONUtils.getString(jsonObject, "birthPlace"));
                baby.setBirthWeight(JSONUtils.getDouble(jsonObject, "birthWeight", 0));
                String description = JSONUtils.getString(jsonObject, "description");
                if (StringUtils.isNotBlank(description)) {
                    baby.setDescription(description);
                } else {
                    baby.setDescription("");
                }
                baby.setGender(JSONUtils.getInt(jsonObject, "gender"));
                baby.setUserId(JSONUtils.getInt(jsonObject,"userId"));
                baby.setId(JSONUtils.getInt(jsonObject,"id"));
                baby.setBirthHeight(JSONUtils.getDouble(jsonObject, "birthHeight", 0));
                String birthCity = JSONUtils.getString(jsonObject, "birthCity");
                if (StringUtils.isNotBlank(birthCity)) {
                    baby.setBirthCity(birthCity);
                } else {
                    baby.setBirthCity("");
                }
                String birthState = JSONUtils.getString(jsonObject, "birthState");
                if (StringUtils.isNotBlank(birthState)) {
                    baby.setBirthProvince(birthState);
                } else {
                    baby.setBirthProvince("");
                }
                String avatar = JSONUtils.getString(jsonObject, "avatar");
                if (StringUtils.isNotBlank(avatar)) {
                    baby.setRemoteAvatar(avatar);
                } else {
                    baby.setRemoteAvatar("");
                }
                baby.setBirthday(JSONUtils.getString(jsonObject, "birthdaytime"));
                baby.setCreateTime(JSONUtils.getString(jsonObject, "createTime"));
                baby.setName(JSONUtils.getString(jsonObject, "name"));
                // 入库
                baby.writeBack();
                ret.add(baby);
            }
        }
        return ret;
    }

    /**
     * Builds PrivateMessage objects from "messages" and resolves both ends of each message to a
     * UserProfile. Any exception, including one from a remote lookup or from a non-numeric current
     * user id, is rethrown as a RuntimeException and aborts the whole list.
     */
    public static List parsePrivateMessage(CallResult result) {
        JSONArray rawMessages = (JSONArray) result.get("messages");

        // 判断空数据
        if (rawMessages == null || rawMessages.length() == 0)
            return Collections.emptyList();

        int len = rawMessages.length();
        List<PrivateMessage> privateMessages = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            PrivateMessage privateMessage = new PrivateMessage();

            try {
                JSONObject rawMessage = rawMessages.getJSONObject(i);
                String sendTime = JSONUtils.getString(rawMessage,"sendTime");
                // sendTime is parsed only when non-blank; otherwise the message's send time is
                // never set.
                if (StringUtils.isNotBlank(sendTime)) {
                    privateMessage.setSendTime(DateUtils.parse(sendTime));
                }

                int id = JSONUtils.getInt(rawMessage, "id");
                int fromUserId = JSONUtils.getInt(rawMessage, "fromUser");
                int toUserId = JSONUtils.getInt(rawMessage, "toUser");
                int status = JSONUtils.getInt(rawMessage, "status");
                String body = JSONUtils.getString(rawMessage, "body");

                MessageType messageType = null;
                UserProfile sendUser = null;
                UserProfile receiveUser = null;
                // A message sent by the current user is typed send and gets a profile built from
                // Config, with no remote call.
                if(fromUserId == Integer.parseInt(Config.getUserId())){
                    messageType = MessageType.send;
                    sendUser = buildCurrentUserProfile();
                }else{
                    // Any other sender costs one RemoteService.getUserProfile call per message,
                    // and the parsed profile is saved to CacheService when non-null. A sender
                    // appearing in several messages is fetched again for each one.
                    CallResult rawSender = RemoteService.getUserProfile(fromUserId);
                    rawSender.isSuccess();
                    sendUser = RemoteService.queryUserProfile(rawSender);
                    if(sendUser!=null)
                        CacheService.saveUserProfile(fromUserId,sendUser);
                }
                // This check runs after the sender check, so a message whose sender and recipient
                // are both the current user ends up typed receive; when neither is, the type stays
                // null.
                if(toUserId == Integer.parseInt(Config.getUserId())){
                    messageType = MessageType.receive;
                    receiveUser = buildCurrentUserProfile();
                }else{
                    CallResult rawReceiver = RemoteService.getUserProfile(toUserId);
                    rawReceiver.isSuccess();
                    receiveUser = RemoteService.queryUserProfile(rawReceiver);
                    if(receiveUser!=null)
                        CacheService.saveUserProfile(toUserId,receiveUser);
                }


                // An unresolved party falls back to a profile carrying only the id, so setFromUser
                // and setToUser always receive a non-null profile.
                if(sendUser == null){
                    sendUser = new UserProfile();
                    sendUser.setId(fromUserId);
                }
                if(receiveUser == null){
                    receiveUser = new UserProfile();
                    receiveUser.setId(toUserId);
                }

                privateMessage.setFromUser(sendUser);
                privateMessage.setId(id);
                privateMessage.setToUser(receiveUser);
                privateMessage.setType(messageType);
                // The numeric status is mapped to an enum through MessageStatus.getMessageStatus.
                privateMessage.setStatus(MessageStatus.getMessageStatus(status));
                privateMessage.setContent(body);
                privateMessages.add(privateMessage);
            }catch (Exception e){
                throw new RuntimeException(e);
            }
        }
        return privateMessages;
    }

    /**
     * The "states" entry is JSON text holding an array of status records. Each record becomes a
     * BabyStatus marked UPLOADED, with its id, baby id and time kept as strings. Text that does
     * not parse gives the immutable empty list.
     */
    public static List parseBabyStatus(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String rediStatusStr = result.getString("states");
        JSONArray statusesJSONArr;
        try {
            statusesJSONArr = new JSONArray(rediStatusStr);
        } catch (JSONException e) {
            statusesJSONArr = null;
            e.printStackTrace();
        }
        if (statusesJSONArr == null) {
            return Collections.emptyList();
        }
        int len = statusesJSONArr.length();
        List<BabyStatus> statuses = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject statusJSON = statusesJSONArr.getJSONObject(i);
                String statusId = JSONUtils.getString(statusJSON, "id");
                String category = JSONUtils.getString(statusJSON, "category");
                String value = JSONUtils.getString(statusJSON, "value");
                String createTime = JSONUtils.getString(statusJSON, "create_time");
                String bbId = JSONUtils.getString(statusJSON, "bb_id");
                BabyStatus status = new BabyStatus();
                status.setStatusId(statusId);
                status.setCategory(category);
                status.setValue(value);
                status.setCreateTime(createTime);
                status.setBabyId(bbId);
                status.setUploadStatus(UploadStatus.UPLOADED);
                statuses.add(status);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseBabyStatus", e);
            }
        }
        return statuses;
    }

    /**
     * Parses one status record given as JSON text; null or blank text returns null. It uses the
     * same keys as parseBabyStatus and also marks the result UPLOADED.
     */
    public static BabyStatus parseSingleBabyStatus(String statusStr) {
        if (StringUtils.isBlank(statusStr)) {
            return null;
        }
        // The conversion goes through JSONUtils.toJSON, so any parse failure is handled there and
        // not by a catch in this method.
        JSONObject statusJSON = JSONUtils.toJSON(statusStr);
        String statusId = JSONUtils.getString(statusJSON, "id");
        String category = JSONUtils.getString(statusJSON, "category");
        String value = JSONUtils.getString(statusJSON, "value");
        String createTime = JSONUtils.getString(statusJSON, "create_time");
        String bbId = JSONUtils.getString(statusJSON, "bb_id");
        BabyStatus status = new BabyStatus();
        status.setStatusId(statusId);
        status.setCategory(category);
        status.setValue(value);
        status.setCreateTime(createTime);
        status.setBabyId(bbId);
        status.setUploadStatus(UploadStatus.UPLOADED);
        return status;
    }

    /**
     * Applies the same mapping to an already parsed object; a null object returns null.
     */
    public static BabyStatus parseSingleBabyStatus(JSONObject statusJSON) {
        if (statusJSON == null) {
            return null;
        }
        String statusId = JSONUtils.getString(statusJSON, "id");
        String category = JSONUtils.getString(statusJSON, "category");
        String value = JSONUtils.getString(statusJSON, "value");
        String createTime = JSONUtils.getString(statusJSON, "create_time");
        String bbId = JSONUtils.getString(statusJSON, "bb_id");
        BabyStatus status = new BabyStatus();
        status.setStatusId(statusId);
        status.setCategory(category);
        status.setValue(value);
        status.setCreateTime(createTime);
        status.setBabyId(bbId);
        status.setUploadStatus(UploadStatus.UPLOADED);
        return status;
    }

    /**
     * Parses the JSON text under "msg_list" into SyncMessage objects. The record's "name" becomes
     * the message type, and "para1", "para2" and "data" are kept as raw strings for whatever
     * handles that type.
     */
    public static List parseSyncMessage(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String rediMsgStr = result.getString("msg_list");
        JSONArray msgJSONArr;
        try {
            msgJSONArr = new JSONArray(rediMsgStr);
        } catch (JSONException e) {
            msgJSONArr = null;
            e.printStackTrace();
        }
        if (msgJSONArr == null) {
            return Collections.emptyList();
        }
        int len = msgJSONArr.length();
        List<SyncMessage> messages = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject msgJSON = msgJSONArr.getJSONObject(i);
                String msgId = JSONUtils.getString(msgJSON, "id");
                String type = JSONUtils.getString(msgJSON, "name");
                String para1 = JSONUtils.getString(msgJSON, "para1");
                String para2 = JSONUtils.getString(msgJSON, "para2");
                String data = JSONUtils.getString(msgJSON, "data");
                SyncMessage message = new SyncMessage();
                message.setMsgId(msgId);
                message.setType(type);
                message.setPara1(para1);
                message.setPara2(para2);
                message.setData(data);
                messages.add(message);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseSyncMessage", e);
            }
        }
        return messages;
    }

    /**
     * Parses the JSON text under "records" into Memorabilia entries, each marked UPLOADED and
     * given the NEW event status.
     */
    public static List parseMemorabilias(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String memorabiliaStr = result.getString("records");
        JSONArray memorabiliasJSONArr;
        try {
            memorabiliasJSONArr = new JSONArray(memorabiliaStr);
        } catch (JSONException e) {
            memorabiliasJSONArr = null;
            e.printStackTrace();
        }
        if (memorabiliasJSONArr == null) {
            return Collections.emptyList();
        }
        int len = memorabiliasJSONArr.length();
        List<Memorabilia> memorabilias = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject memorabiliaJSON = memorabiliasJSONArr.getJSONObject(i);
                String recordId = JSONUtils.getString(memorabiliaJSON, "id");
                String babyId = JSONUtils.getString(memorabiliaJSON, "bb_id");
                String doTime = JSONUtils.getString(memorabiliaJSON, "do_time");
                String event = JSONUtils.getString(memorabiliaJSON, "event");
                // Both flags are read with true as the extra argument of JSONUtils.getBoolean.
                boolean canBeModified = JSONUtils.getBoolean(memorabiliaJSON, "can_be_modified", true);
                boolean autoGen = JSONUtils.getBoolean(memorabiliaJSON, "auto_gen", true);
                Memorabilia memorabilia = new Memorabilia();
                memorabilia.setRecordId(recordId);
                memorabilia.setBabyId(babyId);
                memorabilia.setDoTime(doTime);
                memorabilia.setEvent(event);
                memorabilia.setCanBeModified(canBeModified);
                memorabilia.setAutoGen(autoGen);
                memorabilia.setUploadStatus(UploadStatus.UPLOADED);
                // The event type follows auto_gen: true gives EventType.sys and false gives
                // EventType.user.
                if (autoGen) {
                    memorabilia.setType(EventType.sys);
                } else {
                    memorabilia.setType(EventType.user);
                }
                memorabilia.setStatus(EventStatus.NEW);
                memorabilias.add(memorabilia);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseMemorabilias", e);
            }
        }
        return memorabilias;
    }

    /**
     * Parses the JSON text under "value" into RemotePrefixConfig objects, one per repository
     * element. Each element nests a "values" object holding the media prefixes and, inside that, a
     * "photo" object holding the photo prefix and its size variants.
     */
    public static List parseRemotePrefix(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String remotePrefixConfigStr = result.getString("value");
        JSONArray rawPrefixs;
        try {
            rawPrefixs = new JSONArray(remotePrefixConfigStr);
        } catch (JSONException e) {
            e.printStackTrace();
            rawPrefixs = null;
        }
        if (rawPrefixs == null) {
            return Collections.emptyList();
        }
        int len = rawPrefixs.length();
        List<RemotePrefixConfig> prefixConfigs = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {
                JSONObject rawPrefix = rawPrefixs.getJSONObject(i);
                String repository = JSONUtils.getString(rawPrefix, "repository");
                JSONObject rawValues = JSONUtils.getJSONObject(rawPrefix, "values");
                String videoPrefix = JSONUtils.getString(rawValues, "video_prefix");
                String audioPrefix = JSONUtils.getString(rawValues, "audio_prefix");
                String avatarPrefix = JSONUtils.getString(rawValues, "avatar_prefix");
                String babyAvatarPrefix = JSONUtils.getString(rawValues, "baby_avatar_prefix");
                JSONObject rawPhotoValues = JSONUtils.getJSONObject(rawValues, "photo");
                String photoPrefix = JSONUtils.getString(rawPhotoValues, "photo_prefix");
                String standard = JSONUtils.getString(rawPhotoValues, "standard");
                String standardThumb = JSONUtils.getString(rawPhotoValues, "standard_thumb");
                String thumb = JSONUtils.getString(rawPhotoValues, "thumb");
                // prefixConfig
                RemotePrefixConfig prefixConfig = new RemotePrefixConfig(repository, photoPrefix, videoPrefix, audioPrefix, avatarPrefix, babyAvatarPrefix, thumb, standard, standardThumb);
                prefixConfigs.add(prefixConfig);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseRemotePrefix", e);
            }
        }
        return prefixConfigs;
    }

    /**
     * Parses the JSON text under "value" into SquareEntryItem objects, each holding a list of
     * TabItem built from its "tab_list".
     */
    public static List parseSquareEntryConfig(CallResult result) {
        if (!result.isSuccess()) {
            return Collections.emptyList();
        }
        String squareEntryConfig = result.getString("value");
        JSONArray rawEntries;
        try {
            rawEntries = new JSONArray(squareEntryConfig);
        } catch (JSONException e) {
            e.printStackTrace();
            rawEntries = null;
        }
        if (rawEntries == null) {
            return Collections.emptyList();
        }
        int len = rawEntries.length();
        List<SquareEntryItem> entryItems = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            try {

                JSONObject rawEntryItem = rawEntries.getJSONObject(i);
                JSONArray rawTabList;
                try {
                    // A missing "tab_list" key throws JSONException, which becomes null and then
                    // an empty tab list, so the entry is still built.
                    rawTabList = (JSONArray) rawEntryItem.get("tab_list");
                } catch (JSONException e) {
                    e.printStackTrace();
                    rawTabList = null;
                }
                List<TabItem> tabItems;
                if (rawTabList == null) {
                    tabItems = new ArrayList<>();
                } else {
                    int tabListLen = rawTabList.length();
                    tabItems = new ArrayList<>(tabListLen);
                    // A tab element that is not an object is logged and skipped, and the remaining
                    // tabs are kept.
                    for (int j = 0; j < tabListLen; j++) {
                        try {
                            JSONObject rawTabItem = rawTabList.getJSONObject(j);
                            String tabUrl = JSONUtils.getString(rawTabItem, "url");
                            String tabTitle = JSONUtils.getString(rawTabItem, "title");
                            TabItem tabItem = new TabItem(tabUrl, tabTitle);
                            tabItems.add(tabItem);
                        }catch (JSONException e){
                            DebugUtils.error("RJP.parseSquareEntryConfig", e);
                        }
                    }
                }
                String updateTime = JSONUtils.getString(rawEntryItem, "update_time");
                String description = JSONUtils.getString(rawEntryItem, "description");
                String title = JSONUtils.getString(rawEntryItem, "title");
                String logo = JSONUtils.getString(rawEntryItem, "logo");
                int newCount = JSONUtils.getInt(rawEntryItem, "new_count");
                int id = JSONUtils.getInt(rawEntryItem, "id");
                String titleColor = JSONUtils.getString(rawEntryItem, "title_color");
                // entryItem
                SquareEntryItem entryItem = new SquareEntryItem(tabItems, updateTime, description, title, logo, newCount, id, titleColor);
                entryItems.add(entryItem);
            }catch (JSONException e){
                DebugUtils.error("RJP.parseSquareEntryConfig1", e);
            }
        }
        return entryItems;
    }

}
