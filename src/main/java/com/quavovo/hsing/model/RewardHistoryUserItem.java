package com.quavovo.hsing.model;

/**
 * One ranked user of a reward list: who, the score that ranked them, and the reward they got.
 */
public class RewardHistoryUserItem {
    public int mUid;
    public UserInfo mUserInfo;
    public int mScore;
    public int mAward;
}
