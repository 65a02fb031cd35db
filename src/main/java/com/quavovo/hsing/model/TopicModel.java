/*
 * Serializable topic model filled from JSON by parseToTopic. Fields keep the raw strings as
 * received. getListenNum, getSongNum and getMoments parse their string to an int and pass it
 * through StringFormatter.formatNumber on every call, while toString prints the raw values.
 */
package com.quavovo.hsing.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.StringFormatter;

public class TopicModel implements Serializable {
    private String topic;        // 专辑标题
    private String topicDesc;    // 专辑描述
    private String img; // 专辑封面
    private String bgImg; // 背景图
    private String listenNum; // 收听数
    private String songNum; // 歌曲数
    private String moments;
    private String createTime; // 创建时间
    private int id; // 专辑id
    private String playListTitle;
    private boolean hasFeatured; // 是否是精选的专辑

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * A null or empty listenNum is returned unchanged. Any other value must parse as an int, so a
     * value such as "1.5k", or one beyond Integer.MAX_VALUE, throws NumberFormatException. For
     * "12345" the result is formatNumber(12345).
     */
    public String getListenNum() {
        if (!TextUtils.isEmpty(listenNum)) {
            return StringFormatter.formatNumber(Integer.parseInt(listenNum));
        }
        return listenNum;
    }

    public void setListenNum(String listenNum) {
        this.listenNum = listenNum;
    }

    /**
     * Follows the same rule as getListenNum: an empty value passes through, and a non-empty one
     * must be an int string.
     */
    public String getSongNum() {
        if (!TextUtils.isEmpty(songNum)) {
            return StringFormatter.formatNumber(Integer.parseInt(songNum));
        }
        return songNum;
    }

    public void setSongNum(String songNum) {
        this.songNum = songNum;
    }

    public String getMoments() {
        // Follows the same rule as getListenNum: an empty value is returned as is, and anything
        // else is parsed as an int.
        if (!TextUtils.isEmpty(moments)) {
            return StringFormatter.formatNumber(Integer.parseInt(moments));
        }
        return moments;
    }

    public void setMoments(String moments) {
        this.moments = moments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlayListTitle() {
        return playListTitle;
    }

    public void setPlayListTitle(String playListTitle) {
        this.playListTitle = playListTitle;
    }

    public boolean isHasFeatured() {
        return hasFeatured;
    }

    public void setHasFeatured(boolean hasFeatured) {
        this.hasFeatured = hasFeatured;
    }

    /**
     * Creates the instance by reflection from clazz, so a subclass with an accessible no-arg
     * constructor gets the same fields filled. clazz must be TopicModel or a subclass, or the cast
     * throws ClassCastException. Missing keys give 0 for id, an empty string for text fields and
     * false for hasFeatured. An absent listenNum therefore makes getListenNum return an empty
     * string rather than throw.
     */
    public static TopicModel parseToTopic(JSONObject obj, Class<?> clazz) {
        TopicModel topicModel = null;
        try {
            topicModel = (TopicModel) clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
        }
        topicModel.setId(obj.optInt("id"));
        topicModel.setTopic(obj.optString("topic"));
        topicModel.setTopicDesc(obj.optString("topicDesc"));
        topicModel.setImg(obj.optString("img"));
        topicModel.setBgImg(obj.optString("bgImg"));
        topicModel.setListenNum(obj.optString("listenNum"));
        topicModel.setSongNum(obj.optString("songNum"));
        topicModel.setMoments(obj.optString("moments"));
        topicModel.setCreateTime(obj.optString("createTime"));
        topicModel.setPlayListTitle(obj.optString("playListTitle"));
        topicModel.setHasFeatured(obj.optBoolean("hasFeatured"));
        return topicModel;
    }

    /**
     * Builds a plain TopicModel rather than a subclass.
     */
    public static TopicModel parseToTopic(JSONObject obj) {
        return parseToTopic(obj, TopicModel.class);
    }

    @Override
    public String toString() {
        return "TopicModel{" +
                "topic='" + topic + '\'' +
                ", topicDesc='" + topicDesc + '\'' +
                ", img='" + img + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", listenNum='" + listenNum + '\'' +
                ", songNum='" + songNum + '\'' +
                ", moments='" + moments + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id=" + id +
                ", playListTitle='" + playListTitle + '\'' +
                ", hasFeatured=" + hasFeatured +
                '}';
    }
}
