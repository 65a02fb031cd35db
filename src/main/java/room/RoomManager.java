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

    private static final RoomType ROOM_TYPE = new RoomType();
    private static final MicManager GAME_MANAGER = new MicManager();
    private static final MicManager INDEPENDENT_MANAGER = new MicManager();
    private static final SceneManager SCENE_MANAGER = new SceneManager();
    private static final ChatManager CHAT_MANAGER = new ChatManager();

    /** The kind of the K room this client is in. */
    public static RoomType getRoomType() {
        return ROOM_TYPE;
    }

    /** The mic of a game room. */
    public static MicManager getGameManager() {
        return GAME_MANAGER;
    }

    /** The mic of an independent room. */
    public static MicManager getIndependentManager() {
        return INDEPENDENT_MANAGER;
    }

    /** The friend-making scene of a multi-seat radio room. */
    public static SceneManager getSceneManager() {
        return SCENE_MANAGER;
    }

    /** The room's chat list. */
    public static ChatManager getChatManager() {
        return CHAT_MANAGER;
    }

    /**
     * The room's kind, from the room list (radio) and the room's info (multi-seat radio, where
     * friends are made). The room service announces no game or independent rooms.
     */
    public static final class RoomType {
        public boolean isRadioRoom() {
            com.quavovo.hsing.model.KRoom room = com.quavovo.hsing.utils.KRoomHandler.getInstance().getCurrentRoom();
            return room != null && room.isRadio();
        }

        /** A singing room: a room that is not a radio room. */
        public boolean isKtvRoom() {
            return com.quavovo.hsing.utils.KRoomHandler.getInstance().getCurrentRoom() != null && !isRadioRoom();
        }

        public boolean isFriendRoom() {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            return info != null && info.isKMultiRadio();
        }

        public boolean isGameRoom() {
            return false;
        }

        public boolean isIndependentRoom() {
            return false;
        }
    }

    /** Whether this client is on a seat of the room. */
    public static final class MicManager {
        public boolean isOnMic() {
            return gm.RoomManager.getSeatHelper().isOnSeat(KRoomDataHelper.getMyUid());
        }
    }

    /**
     * The scene of the room's friend making (0 none, 1 and 2 its first steps, 3 started), as this
     * client last set it, and the stage of the room's match, as the room announces it.
     */
    public static final class SceneManager {
        private volatile int scene;

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public int getMatchState() {
            return gm.RoomManager.getInstance().getMatchStage();
        }
    }

    /** The messages that this client adds to the room's chat list. */
    public static final class ChatManager {
        private final java.util.List<com.quavovo.hsing.model.MsgItem> messages = new java.util.ArrayList<>();

        public void addMessage(com.quavovo.hsing.model.MsgItem item) {
            synchronized (messages) {
                messages.add(item);
            }
        }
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
