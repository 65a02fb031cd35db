package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One harmony: a part another user sang over a work (the work's song id sid), starting stime ms
 * into it. picked and praised are 1 when the work's owner picked it and the viewer praised it;
 * localPath is set while the recording is only on this device; recommend is the work it was turned
 * into once picked; comments are those under it, oldest first.
 */
public class Harmony implements Serializable {
    private int id;
    private int uid;
    private int sid;
    private long stime;
    private String localPath;
    private int picked;
    private int praised;
    private int praisednum;
    private UserInfo userInfo;
    private SongFriendsCircleItem recommend;
    private List<FriendsHarmonyCommentBean> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPicked() {
        return picked;
    }

    public void setPicked(int picked) {
        this.picked = picked;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getPraisednum() {
        return praisednum;
    }

    public void setPraisednum(int praisednum) {
        this.praisednum = praisednum;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SongFriendsCircleItem getRecommend() {
        return recommend;
    }

    public void setRecommend(SongFriendsCircleItem recommend) {
        this.recommend = recommend;
    }

    public List<FriendsHarmonyCommentBean> getComments() {
        return comments;
    }
}
