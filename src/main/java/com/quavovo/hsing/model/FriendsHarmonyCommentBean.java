/*
 * Holds one comment on a harmony as a serializable bean whose fields are private and read or
 * written only through matching getters and setters. None of the setters check their input, so a
 * null sender, receiver or content is stored as given.
 */
package com.quavovo.hsing.model;

import java.io.Serializable;

/** A comment on a harmony (hid): who wrote it, to whom it replies, its text or emoji. */
public class FriendsHarmonyCommentBean implements Serializable {
    private int id;
    private int hid;
    private UserInfo mSender;
    private UserInfo mReceiver;
    private String content;
    private int emojiId;
    /**
     * The reply flag is stored apart from mReceiver, and nothing in this class ties the two
     * together, so a caller that sets one must keep the other consistent itself.
     */
    private boolean reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    /**
     * Sender and receiver accessors keep the capital M of the field prefix (getMSender,
     * setMReceiver), so callers looking for getSender will not find it.
     */
    public UserInfo getMSender() {
        return mSender;
    }

    public void setMSender(UserInfo sender) {
        this.mSender = sender;
    }

    public UserInfo getMReceiver() {
        return mReceiver;
    }

    public void setMReceiver(UserInfo receiver) {
        this.mReceiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }
}
