package com.quavovo.hsing.model;

import java.io.Serializable;

/** A comment on a work: who wrote it, to whom it replies, its text or emoji. */
public class FriendsSongCommentItem implements Serializable {
    public int mId;
    public UserInfo mSender;
    public UserInfo mReceiver;
    public String mContent;
    public long mCreateAt;
    public boolean mIsReply;
    public boolean mIsOwner;
    public Emoji mEmoji;
    /** How many replies a comment has in all. */
    public int mReplyCount;

    /** An emoji sent as a comment. */
    public static class Emoji implements Serializable {
        public int id;
        public String url;

        public String getDisplayUrl() {
            return url;
        }
    }

    public int getEmojiId() {
        return mEmoji == null ? 0 : mEmoji.id;
    }

    public UserInfo getMSender() {
        return mSender;
    }
}
