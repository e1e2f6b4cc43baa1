/*
 * Serializable bean for one act entry: a link, a type string, a thumbnail path, a description and
 * the Topic it belongs to. It has only plain getters and setters with no checks.
 */
package com.obmero.babyshow.acts;

import com.obmero.babyshow.model.Topic;

import java.io.Serializable;

public class Act implements Serializable {
    public static final String ACT_TYPE_TOPIC = "topic";

    private String url;
    private String actType;
    private String thumbnailPath;
    private String desc;
    /**
     * Serializing an Act also serializes this topic, so a non-null Topic must itself be
     * Serializable or writing fails.
     */
    private Topic topic;

    /**
     * Leaves every field null; callers must set the fields later readers need, since ActAdapter
     * calls getTopic() with no null check.
     */
    public Act() {
    }

    public Act(String url, String actType, String thumbnailPath, String desc, Topic topic) {
        super();
        this.url = url;
        this.actType = actType;
        this.thumbnailPath = thumbnailPath;
        this.desc = desc;
        this.topic = topic;
    }

    public String getActType() {
        return actType;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getUrl() {
        return url;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
