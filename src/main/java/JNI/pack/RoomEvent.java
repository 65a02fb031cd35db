/*
 * Enumerates 81 room events, such as joins, user changes, gifts, mic queue, calls, red packets and
 * PK. It has no fields or methods, and each constant's ordinal is its position, from OnJoinSuccess
 * at 0 to OnAnswerInviteJoinCall at 80.
 */
package JNI.pack;

public enum RoomEvent {
    /**
     * 房间加入成功
     */
    OnJoinSuccess,
    /**
     * 房间加入失败
     */
    OnJoinFailed,
    /**
     * 房间中有新用户加入
     */
    OnUserAdd,
    /**
     * 房间中有用户离开
     */
    OnUserLeave,
    /**
     * 房间中的文本回调
     */
    OnUserText,
    /**
     * 被踢出房间
     */
    OnUserKick,
    /**
     * 房间内操作错误
     */
    OnRoomError,
    /**
     * 房间内相关操作失败
     */
    OnOpFailed,
    /**
     * 房间内的系统消息
     */
    OnSystemMsg,
    /**
     * 房间内相关操作超时
     */
    OnOpTimeout,
    /**
     * 房间通知
     */
    OnRoomNotify,
    /**
     * 房间礼物通知
     */
    OnRoomGift,
    /**
     * 赠送礼物回调
     */
    OnSendGiftResult,
    /**
     * 直播结束通知
     */
    OnFinishLiveNotify,
    /**
     * 房间更多用户通知
     */
    OnUserListMore,
    /**
     * 房间信息更新通知
     */
    OnRoomInfoChanged,
    /**
     * 角色变更通知
     */
    OnRoleChanged,

    /**
     * OnGiftRecords takes ordinal 17, directly after OnRoleChanged at 16.
     */
    OnGiftRecords,
    /**
     * 贡献榜用户信息
     */
    OnContribUInfo,

    OnInviteJoin,
    /**
     * 有用户上麦了
     */
    OnAddMicQueueItemNotify,
    /**
     * 有用户下麦了
     */
    OnRemoveMicQueueItemNotify,

    /**
     * OnPlayMicQueueItemNotify is ordinal 22, between the removal notice at 21 and the queue
     * switch at 23.
     */
    OnPlayMicQueueItemNotify,
    /**
     * 切换下一麦序
     */
    OnTurnMicQueueItemNotify,
    /**
     * 同步麦序信息
     */
    OnSyncMicQueueInfo,
    /**
     * 直播间动态密钥
     */
    OnDynamicKeyRsp,
    /**
     * 开宝箱应答
     */
    OnOpenBoxRsp,
    /**
     * 本场贡献榜通知
     */
    OnContribTopNotify,
    /**
     * 直播间发送表情应答
     */
    OnEmojiResult,
    /**
     * 直播间接收到表情通知
     */
    OnEmojiNotify,
    /**
     * 房间通用消息
     */
    OnCommMsg,

    /**
     * Constants from OnLuckyBoxRsp, at ordinal 31, onward have no doc comments. Inserting or
     * reordering any constant shifts the ordinal of every constant after it.
     */
    OnLuckyBoxRsp,
    OnTacitBoxChangedNotify,
    OnGetCurrentCallInfoRsp,
    OnGetCallListRsp,
    OnNewTacitBoxNotify,
    OnReceiveTacitBoxNotify,
    OnOpenCallListNotify,
    OnCloseCallListNotify,
    OnClearCallListNotify,
    OnChangeCallListConfigNotify,
    OnConfirmApplyCallNotify,
    OnCancelApplyCallNotify,
    OnApplyCallNotify,
    OnCloseCallNotify,


    /**
     * The red-packet group takes ordinals 45 to 48, and the anchor gift-packet group that follows
     * takes 49 to 52.
     */
    OnSendRedPacketResult,
    OnRedPacketNotify,
    OnRedPacketList,
    OnRedPacketFinish,

    OnSendAnchorGiftPacketResult,
    OnAnchorGiftPacketNotify,
    OnAnchorGiftPacketList,
    OnAnchorGiftPacketFinish,
    OnPAroomModeChange,
    OnPAroomPKInfoNotify,
    OnPAroomPKInfoUpdate,
    OnPAroomPKResult,
    OnPAroomAnchorStatusChange,
    OnUInfoChanged,


    /**
     * OnFaceEffect starts at ordinal 59, after OnUInfoChanged at 58.
     */
    OnFaceEffect,
    OnSendFlowerNotify,
    OnJoinRoomTransServerSuccess,
    OnJoinRoomTransServerFailed,
    OnRoomTransServerError,
    OnOfficeRoomAnchorConnected,
    OnOfficeRoomAnchorFinished,
    OnOfficeRoomNotice,
    OnJoinPullSvrSuccess,
    OnStartMicItemNotify,
    OnStopMicItemNotify,
    OnInvitePKResponse,
    OnInvitePKNotice,
    OnOpenInvitePKList,
    OnCancelInvitePKSuccess,
    OnGetFriendInvitePKList,
    OnConfirmFriendInvitePKResponse,
    OnRefuseFriendInvitePKResponse,
    OnChangeCallPeerInfoNotify,
    OnOpSuccess,


    /**
     * The two call constants close the enum at ordinals 79 and 80.
     */
    OnInviteJoinCall,
    OnAnswerInviteJoinCall,

}
