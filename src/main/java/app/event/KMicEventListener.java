/*
 * Declares the callbacks KMicEventDispatcher calls, one method per handled native code, each run
 * on the thread that called dispatch. Parameters receive JSON values by position, so some names
 * differ from the keys read. JSONObject arguments are null when the payload lacks "propers", and
 * list arguments are null when their source key is missing. An exception from an implementation
 * leaves dispatch, and the listeners queued after it miss that event.
 */
package app.event;

import com.quavovo.hsing.model.ArenaRound;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 监听KMicEventDispatcher类
 */
public interface KMicEventListener {
    void onMicOpcode(int onMicOpcode);

    void onPropers(JSONObject jsonObject);

    void onReport(int itemId, String reportData, KRoomUserInfo singerInfo, int charm, int opcode,
                  KRoomUserInfo opUInfo, String songName, long timeLen, int watchUser, int isVideo,
                  JSONObject jsonObject);

    void onMode(int mode);

    void onUserList(int itemId, ArrayList<KRoomUserInfo> uinfos, JSONObject propers);

    /**
     * Called for code 737; onItemPropers below is called for code 735.
     */
    void onItemProps(int itemId, JSONObject props);

    void onItemPropers(int itemId, JSONObject props);

    void onPartnerItem(int itemId, int opUid, KRoomUserInfo partnerInfo, JSONObject props);

    void onOpItem(int itemId, KRoomUserInfo opUInfo, JSONObject props);

    void onUserItem(int itemId, KRoomUserInfo uinfo, JSONObject props);

    void onOpUser(int itemId, KRoomUserInfo opUInfo, JSONObject props);

    /**
     * The dispatcher passes itemId first and progress second, then the payload's uid as what.
     */
    void onProgress(int progress, int itemId, int what, JSONObject props);

    void onScore(int score, int itemId, int tag, int what, List<KRoomUserInfo> list, JSONObject props);

    void onTimeChange(int time, int itemId, int channel, int focus, long follow, int rfrom);

    void onMicStart(int channel);

    void onMicStop(int channel);

    void onItemEvent(int itemId);

    void onUidEvent(int uid);

    void onPairEvent(int uid, int opuid);

    void onOptions(JSONObject jSONObject);

    void onReset();

    void onMicItem(KMicItem item, int type);

    void onArenaState(int len, int round, int itemId, ArrayList<Integer> tag, ArrayList<KRoomUserInfo> list, JSONObject jSONObject);

    void onArenaRounds(ArrayList<Integer> ranks, ArrayList<KRoomUserInfo> uinfos, ArrayList<ArenaRound> arenaRounds, JSONObject jSONObject);

    void onRank(int status, int score, int position, KRoomUserInfo uinfo);

    void onPkList(int channel, ArrayList<KMicItem> micItem, ArrayList<KRoomUserInfo> uinfos, ArrayList<KRoomUserInfo> opUinfos);

    void onNextPkList(int open, ArrayList<KMicItem> micItem, ArrayList<KMicItem> opMicItem);

    void onCharm(long charm, long value, int rank);

    void onReason(int opcode, String reason);
}
