package com.quavovo.hsing.model;

import java.io.Serializable;

/**
 * The "more replies" row under a harmony comment: the harmony, the last reply shown (from which the
 * next replies load), how many are left, how many are shown, and the row's text.
 */
public class FriendsHarmonyCommentTipBean implements Serializable {
    private int hid;
    private int commentId;
    private int remainNum;
    private int displayedComment;
    private String remainTip;

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getDisplayedComment() {
        return displayedComment;
    }

    public void setDisplayedComment(int displayedComment) {
        this.displayedComment = displayedComment;
    }

    public String getRemainTip() {
        return remainTip;
    }

    public void setRemainTip(String remainTip) {
        this.remainTip = remainTip;
    }
}
