package com.quavovo.hsing.model;

/** A share channel of the share panels (its type says which one). */
public class ShareItem {
    public int mType;

    /** Channels from this type on share outside the app (the lower ones are the app's own chats). */
    public static final int TYPE_OUTSIDE = 3;

    public static boolean isOutSideShare(int type) {
        return type >= TYPE_OUTSIDE;
    }

    /** What a share panel asks of the page it shares: one call a channel. */
    public interface IShareCallback {
        void copyLink();

        void downloadWork();

        void shareToFb();

        void shareToCommunity();

        void shareToFriend(java.util.ArrayList<UserInfo> userInfos);

        void shareToFriends();

        void shareToZaloFriend();

        void shareToZaloCircle();

        void shareToWhat();

        void shareToLine();

        void shareToTwitter();

        void shareToIns();

        void shareToMessenger();

        void shareToWX();

        void shareToWXCircle();

        void shareUserSpace();
    }
}
