package com.quavovo.hsing.model;

/**
 * The "more replies" row under a comment: the comment replied to, the last reply shown (from which
 * the next replies load), how many are left and the row's text.
 */
public class FriendsSongCommentTipItem extends FriendsSongCommentItem {
    private int replyToId;
    private int commentId;
    private int remainNum;
    private String remainTip;

    public int getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(int replyToId) {
        this.replyToId = replyToId;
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

    public String getRemainTip() {
        return remainTip;
    }

    public void setRemainTip(String remainTip) {
        this.remainTip = remainTip;
    }
}
