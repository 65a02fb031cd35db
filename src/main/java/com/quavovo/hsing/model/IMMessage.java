package com.quavovo.hsing.model;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;

/** A chat message: a row of the message store and an item of the chat lists. */
public class IMMessage {
    /** The list row of a received message and of a sent one. */
    public static final int VIEW_TYPE_RECEIVED = 0;
    public static final int VIEW_TYPE_SENT = 1;
    /** The user card shown at the top of a chat; it stays first. */
    public static final int VIEW_TYPE_USER_CARD = 45;

    public long _id;
    public long msgId;
    public int SentMsgId;
    public int groupId;
    public int oppositeId;
    public String oppositeName;
    public int speakerId;
    public String speakerName;
    public String number;
    public int type;
    public int status;
    public int read;
    public String body;
    public String info;
    public long fileTag;
    public long timestamp;
    public int emojiId;
    public int vipSubType;
    public int mTrueLoveSubType;
    public int msg_group;
    public String sub_group;
    public int popup_type;
    public boolean isOnLine;
    public ImToast toast;
    public int mItemViewType;

    public boolean isSent() {
        return speakerId != 0 && speakerId == HSingApplication.getInstance().getMyUid();
    }

    public boolean isGroupChat() {
        return groupId != 0;
    }

    /** Sets the list row from who sent it. */
    /** Whether the list holds a user card row. */
    public static boolean isContainsUserCardMessage(java.util.List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (message.mItemViewType == VIEW_TYPE_USER_CARD) {
                return true;
            }
        }
        return false;
    }

    public void setItemViewType() {
        mItemViewType = isSent() ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    /** The text a session list shows for it. */
    public String displayBody() {
        return body == null ? "" : body;
    }

    /** The info of a couple request (117) or answer (118), read by Gson; oper 1 asks, 2 answers. */
    public static class CPInfo {
        public int oper;
        public int cp_info;
        public int section;
        public int day;
        public int msgType;
        public transient boolean needPopupDialog;

        public CPInfo() {
        }

        public CPInfo(int oper, int cp_info, int section, int day, int msgType) {
            this.oper = oper;
            this.cp_info = cp_info;
            this.section = section;
            this.day = day;
            this.msgType = msgType;
        }

        /** The info as JSON, the form it is sent and stored in. */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
