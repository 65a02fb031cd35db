/*
 * Holds static methods that each take a LiveRoomListener followed by event values, whose types and
 * order match, in many cases, one LiveRoomListener callback. Every body is empty: a call evaluates
 * its arguments and returns without invoking the listener or reading any argument, so it does not
 * throw even when listener or another argument is null. Many parameters are raw List or ArrayList,
 * so any element type is accepted at compile time. Passing such a list to a callback declared with
 * a typed list, such as List<LRoomUserInfo>, would be an unchecked conversion. The class holds no
 * state, so its calls need no order.
 */
package app.event;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Empty handlers, one for each {@link LiveRoomListener} callback.
 */
public final class LiveRoomNotifier {
    /**
     * After the listener, its parameters line up in type and order with onUserPairListUpdated.
     */
    public static void notifyUserPairWithList(LiveRoomListener listener, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data, List list) {
    }

    /**
     * Its (List, JSONObject) shape matches onLiveUsersUpdated and onLiveUsersRefreshed, but the
     * raw List also admits non-user elements.
     */
    public static void notifyUserListData(LiveRoomListener listener, List list, JSONObject data) {
    }

    /**
     * Matches both onUsersSeated and onGiftListUpdated in shape, since its raw List fits either
     * typed list; notifyIntsList has the same parameters.
     */
    public static void notifyIndexedUserList(LiveRoomListener listener, int first, int second, List list) {
    }

    /**
     * Same shape as onUserMoved, onUserConnected and onUserPairSync.
     */
    public static void notifyUserPair(LiveRoomListener listener, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    public static void notifyDataOnly(LiveRoomListener listener, JSONObject data) {
    }

    public static void notifyIntData(LiveRoomListener listener, int value, JSONObject data) {
    }

    /**
     * Parameters match onPkInvited.
     */
    public static void notifyPkInvite(LiveRoomListener listener, int value, LivePkInviteInfo inviteInfo, JSONObject data) {
    }

    /**
     * Parameters match onLiveCodeReceived: two ints and a String.
     */
    public static void notifyIntIntText(LiveRoomListener listener, int first, int second, String text) {
    }

    public static void notifyPayload(LiveRoomListener listener, JSONObject data) {
    }

    /**
     * Matches onAudienceUpdatedLive, with the list after the JSONObject.
     */
    public static void notifyIntDataList(LiveRoomListener listener, int value, JSONObject data, List list) {
    }

    /**
     * Matches onLiveTwoDataEvent, where the first JSONObject is named chatId.
     */
    public static void notifyTextWithTwoData(LiveRoomListener listener, int value, String text, JSONObject data, JSONObject extra) {
    }

    public static void notifyIntPayload(LiveRoomListener listener, int value, JSONObject data) {
    }

    /**
     * Matches onUserRewarded: two ints, a user and the JSONObject.
     */
    public static void notifyIntsUser(LiveRoomListener listener, int first, int second, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyCountData(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    public static void notifyTwoInts(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    /**
     * Matches onLiveCounterUpdated, with the String placed between the two ints.
     */
    public static void notifyTextIntData(LiveRoomListener listener, int value, String text, int otherValue, JSONObject data) {
    }

    public static void notifyIntStatus(LiveRoomListener listener, int value, JSONObject data) {
    }

    public static void notifyIntIntData(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    /**
     * Matches onLiveFullState: five ints, then the JSONObject.
     */
    public static void notifyFiveIntsData(LiveRoomListener listener, int first, int second, int third, int fourth, int fifth, JSONObject data) {
    }

    public static void notifyUserData(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    /**
     * Matches onPkInviteListUpdated; both lists are raw here, so the compiler cannot tell the
     * invite list from the user list.
     */
    public static void notifyPkInviteLists(LiveRoomListener listener, LivePkInviteInfo inviteInfo, List list, List otherList, JSONObject data) {
    }

    /**
     * Matches onPkUpdated.
     */
    public static void notifyPkUpdate(LiveRoomListener listener, LivePkUpdateInfo updateInfo, JSONObject data) {
    }

    /**
     * Matches onPkUserUpdated.
     */
    public static void notifyPkUserPair(LiveRoomListener listener, LivePkUserInfo pkUser, LivePkUserInfo otherPkUser, int value, JSONObject data) {
    }

    public static void notifyIntPairData(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    /**
     * Matches onMicsSwapped.
     */
    public static void notifyMicSwap(LiveRoomListener listener, LRoomUserInfo user, LMicItem micItem, LMicItem otherMicItem) {
    }

    /**
     * Matches onUserTacitGifts, whose list holds TacitGiftInfo; that type is not imported here,
     * which the raw List makes unnecessary.
     */
    public static void notifyUserListInt(LiveRoomListener listener, LRoomUserInfo user, int value, List list, JSONObject data) {
    }

    /**
     * Matches onRedPacketGrabbed and onRedPacketCountdown, as does notifyRedPacketState.
     */
    public static void notifyRedPacket(LiveRoomListener listener, LiveRoomRedPacket packet, int first, int second) {
    }

    /**
     * Matches onLiveEventTriggered: three ints, a String and the JSONObject.
     */
    public static void notifyIntsText(LiveRoomListener listener, int first, int second, int third, String text, JSONObject data) {
    }

    /**
     * The raw ArrayList and JSONObject match onRedPacketsUpdated and onRedPacketListUpdated.
     */
    public static void notifyListData(LiveRoomListener listener, ArrayList list, JSONObject data) {
    }

    /**
     * Matches onUserIntEvent, with the user placed between two ints.
     */
    public static void notifyIntUserInt(LiveRoomListener listener, int value, LRoomUserInfo user, int otherValue, JSONObject data) {
    }

    public static void notifyRedPacketData(LiveRoomListener listener, LiveRoomRedPacket packet, JSONObject data) {
    }

    /**
     * Matches onUserIntPair, where the int sits between the two users.
     */
    public static void notifyUserPairInt(LiveRoomListener listener, LRoomUserInfo user, int value, LRoomUserInfo otherUser) {
    }

    /**
     * Matches onUserWarned: a user, two ints, a String and the JSONObject.
     */
    public static void notifyUserTextData(LiveRoomListener listener, LRoomUserInfo user, int first, int second, String text, JSONObject data) {
    }

    /**
     * Takes only the listener, like notifyReset; their shape matches the no-argument onLiveStarted
     * and onLiveEnded.
     */
    public static void notifyCleared(LiveRoomListener listener) {
    }

    /**
     * Matches onRedPacketSent and onRedPacketUpdated, as does notifyRedPacketTextNotice.
     */
    public static void notifyRedPacketText(LiveRoomListener listener, int value, String text, LiveRoomRedPacket packet, JSONObject data) {
    }

    /**
     * Matches onLiveGiftSent, with the gift first and the int before the raw list.
     */
    public static void notifyGiftBroadcast(LiveRoomListener listener, LGiftInfo gift, LRoomUserInfo sender, LRoomUserInfo receiver, int value, List list, JSONObject data) {
    }

    /**
     * Matches onMicOccupied.
     */
    public static void notifyMicAssign(LiveRoomListener listener, LRoomUserInfo user, LMicItem micItem) {
    }

    public static void notifyReset(LiveRoomListener listener) {
    }

    public static void notifyIntNotice(LiveRoomListener listener, int value, JSONObject data) {
    }

    /**
     * Matches onUserPairAction.
     */
    public static void notifyIntUserPair(LiveRoomListener listener, int value, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    public static void notifyIntIntNotice(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    /**
     * Matches onLiveNotified and onLiveTextReceived: an int, a String and the JSONObject.
     */
    public static void notifyIntText(LiveRoomListener listener, int value, String text, JSONObject data) {
    }

    public static void notifyUserState(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyRedPacketState(LiveRoomListener listener, LiveRoomRedPacket packet, int first, int second) {
    }

    public static void notifyUserPairNotice(LiveRoomListener listener, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    public static void notifyListNotice(LiveRoomListener listener, ArrayList list, JSONObject data) {
    }

    public static void notifyDataNotice(LiveRoomListener listener, JSONObject data) {
    }

    public static void notifyRedPacketNotice(LiveRoomListener listener, LiveRoomRedPacket packet, JSONObject data) {
    }

    public static void notifyPayloadNotice(LiveRoomListener listener, JSONObject data) {
    }

    public static void notifyRedPacketTextNotice(LiveRoomListener listener, int value, String text, LiveRoomRedPacket packet, JSONObject data) {
    }

    public static void notifyPairNotice(LiveRoomListener listener, int first, int second, JSONObject data) {
    }

    /**
     * Matches onUserLiveEvent and onUserIntStatus, as does notifyUserInts.
     */
    public static void notifyUserIntsNotice(LiveRoomListener listener, LRoomUserInfo user, int first, int second, JSONObject data) {
    }

    public static void notifyUserNotice(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyUserInts(LiveRoomListener listener, LRoomUserInfo user, int first, int second, JSONObject data) {
    }

    public static void notifyUserChange(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    /**
     * Matches onMicsUpdated, where the list holds LMicItem and the int follows it.
     */
    public static void notifyListIntData(LiveRoomListener listener, List list, int value, JSONObject data) {
    }

    public static void notifyIntAlert(LiveRoomListener listener, int value, JSONObject data) {
    }

    /**
     * Matches onLiveTitleChanged: an int and a String, with no JSONObject.
     */
    public static void notifyIntTextAlert(LiveRoomListener listener, int value, String text) {
    }

    public static void notifyUserPairAlert(LiveRoomListener listener, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    /**
     * Matches onTacitGiftsSent, with the third int after the list.
     */
    public static void notifyIntsListAlert(LiveRoomListener listener, int first, int second, List list, int third, JSONObject data) {
    }

    /**
     * Matches onLiveSignal: two ints, a String and the JSONObject.
     */
    public static void notifyIntsTextAlert(LiveRoomListener listener, int first, int second, String text, JSONObject data) {
    }

    /**
     * Matches onMicUserAssigned, with the int between the user and the mic item.
     */
    public static void notifyMicUserInt(LiveRoomListener listener, LRoomUserInfo user, int value, LMicItem micItem) {
    }

    public static void notifyListAlert(LiveRoomListener listener, List list, JSONObject data) {
    }

    public static void notifyUserClose(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyIntsList(LiveRoomListener listener, int first, int second, List list) {
    }

    /**
     * Matches onUserAdmitted, the single-user callback with no JSONObject.
     */
    public static void notifyUserOnly(LiveRoomListener listener, LRoomUserInfo user) {
    }

    /**
     * Matches onLiveTextUpdated: an int followed by two Strings.
     */
    public static void notifyTextPair(LiveRoomListener listener, int value, String text, String otherText) {
    }

    /**
     * Matches onUserPairMessage, with two users before the int and the String.
     */
    public static void notifyUserPairText(LiveRoomListener listener, LRoomUserInfo user, LRoomUserInfo otherUser, int value, String text, JSONObject data) {
    }

    /**
     * Matches onUserPairGift, with two ints before the two users.
     */
    public static void notifyIntsUserPair(LiveRoomListener listener, int first, int second, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    public static void notifyUserUpdate(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyIntTextData(LiveRoomListener listener, int value, String text, JSONObject data) {
    }

    /**
     * Matches onUserPairInvite, with the String first.
     */
    public static void notifyTextUserPair(LiveRoomListener listener, String text, LRoomUserInfo user, LRoomUserInfo otherUser, JSONObject data) {
    }

    /**
     * Matches onUserAssignedSeat, with the int before the user.
     */
    public static void notifyIntUserNotice(LiveRoomListener listener, int value, LRoomUserInfo user, JSONObject data) {
    }

    public static void notifyUserSync(LiveRoomListener listener, LRoomUserInfo user, JSONObject data) {
    }

    /**
     * Same parameters as notifyListAlert and notifyUserListData; among these, only the method name
     * differs.
     */
    public static void notifyListSync(LiveRoomListener listener, List list, JSONObject data) {
    }
}
