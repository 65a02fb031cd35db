package room;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler;
import com.quavovo.hsing.ui.songfriends.SongService;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;
import app.util.StatusBarUtils;
import app.util.UserManager;
import audio.AudioEngine;

/**
 * The K room as the gift panels see it: whether this client is in one, the coins the user can
 * spend there, and whether the room leaves out the gifts to all mics.
 */
public final class RoomManager {

    private static final RoomManager INSTANCE = new RoomManager();

    private RoomManager() {
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    /** Whether this client is in a K room. */
    public boolean isRoomActive() {
        return gm.RoomManager.getInstance().isInRoom();
    }

    /** The room's star voice setting, as the room last announced it; null when none. */
    public com.quavovo.hsing.model.GoodVoiceSetting getGoodVoiceSetting() {
        return gm.RoomManager.getInstance().getGoodVoiceSetting();
    }

    /** The signed-in user's coins. */
    public int getCoinBalance() {
        return UserManager.getInstance().getUserInfo().coin;
    }

    /** Gifts to all mics are left out of a room that is not a multi-mic radio room. */
    public boolean isGlobalGiftHidden() {
        KRoomInfo room = KRoomDataHelper.getRoomData();
        return room == null || !room.isKMultiRadio();
    }

    /** Whether the room's world boss appears now, as the room last announced it. */
    public boolean isBossAppear() {
        lk.WorldBossRepository repository = lk.WorldBossRepository.getInstance();
        return repository != null && repository.bossFlagFlow().getValue();
    }

    /** Whether the room plays PK now, as the room last announced it (its pk property). */
    public boolean isPkPlaying() {
        return JNI.pack.KMicJNI.getPKStatus() == 1;
    }

    /** The K room announces no PK match search, invitation, team PK or PK preparation: only PK played or not. */
    public boolean isPkMatching() {
        return false;
    }

    public boolean isPkInviting() {
        return false;
    }

    public boolean isTeamPkPlaying() {
        return false;
    }

    public boolean isPkPreparing() {
        return false;
    }

    /** Whether the room's audience listen with low latency (a server switch kept in the preferences, off by default). */
    public boolean isLowLatencyAudience() {
        return app.util.PreferenceHelper.getInstance().getBoolean("key_low_latency_audience", false);
    }

    private static final RoomState ROOM_STATE = new RoomState();

    /** The K room this client is in, or null outside a room. */
    public static RoomState getRoomState() {
        return gm.RoomManager.getInstance().isInRoom() ? ROOM_STATE : null;
    }

    /** The quick-gift handler of the K room's screen. */
    public static QuickGiftHandler getQuickGiftHandler() {
        return SongService.Companion.getInstance().getController();
    }

    /** The mic item singing now, or null. */
    public KMicItem getCurrentMic() {
        return KMicJNI.getCurrentMic();
    }

    public boolean hasCurrentMic() {
        return getCurrentMic() != null;
    }

    /** Whether the signed-in user sings the mic: as its singer or as its chorus partner. */
    public boolean isChorusSinger(KMicItem mic) {
        int me = KRoomDataHelper.getMyUid();
        return mic != null && (mic.getUid() == me || mic.getPropers().getPartner_v1() == me);
    }

    /** Whether the song singing now is a chorus over the Agora voice channel. */
    public boolean isAgoraChorusOn() {
        KMicItem mic = getCurrentMic();
        return mic != null && mic.isAgoraChorus();
    }

    /** Where the K room's page starts below the top of the screen: under the status bar. */
    public int getTopMargin() {
        return StatusBarUtils.getStatusBarHeight(HSingApplication.getAppContext());
    }

    /** The media engine (the device) that the K room's singing goes through. */
    public static AudioEngine getAudioDevice() {
        return AudioEngine.getInstance();
    }
}
