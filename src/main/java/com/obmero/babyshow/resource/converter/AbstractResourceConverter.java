/*
 * Turns one JSON resource record into a Resource by reading the fields every type shares, then
 * lets subclasses refine it. convert fills the common fields first. It then hands the resource to
 * convertExt when an "ext" object exists, and passes that result to convertContent when a
 * "content" object exists. A subclass may return a new wrapper type from either hook. A
 * JSONException anywhere is logged with the raw JSON and rethrown unchecked.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * 资源解析真正的实现类
 *
 */
public abstract class AbstractResourceConverter implements ResourceConverter {
    @Override
    public Resource convert(JSONObject jobj) {
        Resource resource = new Resource();

        try {
            // "type" is read strictly, so a record without it fails the whole conversion with a
            // RuntimeException.
            ResourceType resourceType = ResourceType.getResourceTypeByRemoteType(jobj.getString("type"));
            int likeCount = 0;
            int commentCount = 0;

            int id = JSONUtils.getInt(jobj, "id");
            commentCount = JSONUtils.getInt(jobj, "commentCount");
            int userId = -1;
            userId = JSONUtils.getInt(jobj, "author");
            // The user id is set only for positive authors; zero or negative values leave it
            // unset.
            if (userId > 0) {
                resource.setUserId(userId);
            }
            resource.setVipLevel(JSONUtils.getInt(jobj, "vipLevel"));

            String tagLine = JSONUtils.getString(jobj, "tags");

            String makeTime = JSONUtils.getString(jobj, "makeTime");
            String createTime = JSONUtils.getString(jobj, "createTime");

            likeCount = JSONUtils.getInt(jobj, "likeCount");
            String authorName = JSONUtils.getString(jobj, "authorName");
            JSONObject bodyDesc = JSONUtils.getJSONObject(jobj, "baby_desc");
            String babyName = JSONUtils.getString(bodyDesc, "name");
            String bbirthday = JSONUtils.getString(bodyDesc, "birthday");


            resource.setAssociatedBabyBirthday(bbirthday);
            resource.setAssociatedBabyName(babyName);

            //通用属性
            resource.setLikeCount(likeCount);
            resource.setAuthorName(authorName);
            resource.setCommentCount(commentCount);
            resource.setRemoteId(String.valueOf(id));
            resource.setCreateTime(createTime);
            // 没有制作时间时使用创建时间
            if (StringUtils.isBlank(makeTime)) {
                makeTime = createTime;
            }
            resource.setMakeTime(makeTime);
            Date date = DateUtils.parse(makeTime);
            resource.setMakeDate(DateUtils.getFormmattedDate(date));
            // 支持多宝宝PIC
            JSONArray bb = jobj.optJSONArray("babies");
            if (bb != null) {
                resource.setBabyIds(bb.toString());
            }
            resource.setTags(tagLine);
            resource.setType(resourceType);
            date = DateUtils.parse(createTime);
            resource.setCreateDate(DateUtils.getFormmattedDate(date));
            resource.setUploadStatus(UploadStatus.UPLOADED);

            // 处理content
            JSONObject jcontent = JSONUtils.getJSONObject(jobj, "content");
            String desc = JSONUtils.getString(jcontent, "text");
            resource.setDesc(desc);

            // 处理Ext
            JSONObject jext = JSONUtils.getJSONObject(jobj, "ext");
            // The ext hook runs before the content hook, and the content hook receives whatever
            // object convertExt returned. A subclass that swaps the type in convertExt must
            // therefore expect that object in convertContent.
            if (jext != null) {
                resource = convertExt(resource, jext);
            }

            // Ext和content两个内容都进行处理
            if (jcontent != null) {
                resource = convertContent(resource, jcontent);
            }

        } catch (JSONException e) {
            // Logging the raw record before rethrowing keeps the failing input visible, since
            // convert itself declares no checked exception.
            DebugUtils.error("json obj", jobj.toString());
            throw new RuntimeException(e);
        }

        return resource;
    }

    /**
     * 默认不做处理，子类可以override进行资源类型的转化
     */
    protected Resource convertExt(Resource defaultResource, JSONObject jobj) throws JSONException {
        return defaultResource;
    }

    /**
     * 默认不做处理，子类可以override进行资源类型的转化
     */
    protected Resource convertContent(Resource defaultResource, JSONObject jobj) throws JSONException {
        return defaultResource;
    }

}
