/*
 * Sends grab-mic room tracking events through Analytics.reportEvent, with each method tied to one
 * fixed event name. Callers go through the single shared tracker instance. Plain click events pass
 * null as parameters. Room entry, bravo and grab clicks build a fresh HashMap on each call, with
 * fixed keys.
 */
package app.solteza;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;

/**
 * 抢麦活动埋点事件
 */
public final class SolteZaAnalytics {

    /**
     * The only instance, since SolteZaEvents has a private constructor.
     */
    public static final SolteZaEvents tracker = new SolteZaEvents();

    public static final class SolteZaEvents {

        private SolteZaEvents() {
        }

        public final void reportRankingsClick() {
            Analytics.reportEvent("grab_mic_room_rankings_click", null);
        }

        public final void reportRulesClick() {
            Analytics.reportEvent("grab_mic_room_rules_click", null);
        }

        public final void reportInviteClick() {
            Analytics.reportEvent("grab_mic_room_invite_click", null);
        }

        public final void reportRoomChangeClick() {
            Analytics.reportEvent("grab_mic_room_change_click", null);
        }

        public final void reportMsgClick() {
            Analytics.reportEvent("grab_mic_room_msg_click", null);
        }

        public final void reportEnterRoom(String roomId,
                                          boolean result,
                                          int failedReason,
                                          long duration,
                                          int fromSource,
                                          boolean isNewRegister) {
            // failedReason and fromSource go out as raw ints; their codes are chosen by the
            // caller, not here.
            Map<String, Object> params = new HashMap<>();
            // Values are autoboxed into the Object map; a null roomId is stored as null, because
            // HashMap accepts null values.
            params.put("grab_mic_rid", roomId);
            // 成功与否
            params.put("enter_grab_mic_room_result", result);
            // 失败原因
            params.put("enter_grab_mic_room_failed_reason", failedReason);
            // 时长
            params.put("enter_grab_mic_room_duration", duration);
            // 入口
            params.put("access_grab_mic_room_from", fromSource);
            // 是否新用户
            params.put("is_new_register", isNewRegister);

            Analytics.reportEvent("enter_grab_mic_room", params);
        }

        public final void reportOnemoreClick() {
            Analytics.reportEvent("grab_mic_room_onemore_click", null);
        }

        public final void reportBravoClick(boolean isNewRegister, int toUid) {
            Map<String, Object> params = new HashMap<>();
            // The toUid key is camelCase, unlike the snake_case keys the other events use.
            params.put("toUid", toUid);
            params.put("is_new_register", isNewRegister);
            Analytics.reportEvent("grab_mic_room_bravo_click", params);
        }

        public final void reportGrabClick(String roomId, boolean isNewRegister, String accId) {
            Map<String, Object> params = new HashMap<>();
            params.put("grab_mic_rid", roomId);
            params.put("is_new_register", isNewRegister);
            // accId is stored exactly as passed, including null.
            params.put("accId", accId);
            Analytics.reportEvent("grab_mic_room_grab_click", params);
        }
        public final void reportRematchClick() {
            Analytics.reportEvent("grab_mic_room_rematch_click", null);
        }
    }
}
