package app.util;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.QuickGiveGiftConfigResp;

import app.event.EventBus;
import app.viewmodel.GiftSource;

/**
 * The quick-gift messages on the event bus. Each names the screen it is for as obj (a
 * GiftSource.GiftSourceType): the song page (FRIEND_SONG_ACTIVITY) or the live room (LROOM).
 * Event 10643 sets the quick-gift view of a screen: success hides it, otherwise it is shown,
 * started or not (obj2). The other quick-gift messages carry their payload as data (the quick-give
 * config, or the song-menu gift to select), success as the enabled flag, obj2 as where the gift
 * comes from and extra as the song-menu data.
 */
public class GiftPanelHolder {
    public static final Companion INSTANCE = new Companion();
    public static final Companion Companion = INSTANCE;

    public static final class Companion {
        private Companion() {
        }

        /** Posts 10643 for the screen: hidden when valid, else shown, started or not. */
        public void openGiftPanel(GiftSource.GiftSourceType target, boolean valid, boolean started) {
            EventBus.EventMessage message = new EventBus.EventMessage(10643);
            message.obj = target;
            message.success = valid;
            message.obj2 = started;
            EventBus.getInstance().post(message);
        }

        public void preload(GiftSource.GiftSourceType target, boolean valid, boolean started) {
            openGiftPanel(target, valid, started);
        }

        /** Whether the message is for the song page. */
        public boolean isTarget(EventBus.EventMessage msg) {
            return msg != null && msg.obj == GiftSource.GiftSourceType.FRIEND_SONG_ACTIVITY;
        }

        public boolean isValid(EventBus.EventMessage msg) {
            return msg.success;
        }

        public boolean isStarted(EventBus.EventMessage msg) {
            return Boolean.TRUE.equals(msg.obj2);
        }

        public QuickGiveGiftConfigResp getQuickGiftConfig(EventBus.EventMessage msg) {
            return (QuickGiveGiftConfigResp) msg.data;
        }

        public FriendsSongMenuGiftItem getGiftItem(EventBus.EventMessage msg) {
            return (FriendsSongMenuGiftItem) msg.data;
        }

        public String getFrom(EventBus.EventMessage msg) {
            return msg.obj2 == null ? null : String.valueOf(msg.obj2);
        }
    }

    public static void refresh(GiftSource.GiftSourceType target, boolean valid, boolean started) {
        INSTANCE.openGiftPanel(target, valid, started);
    }

    /** Whether the message is for the live room. */
    public static boolean matches(EventBus.EventMessage msg) {
        return msg != null && msg.obj == GiftSource.GiftSourceType.LROOM;
    }

    /** Whether the message is for the live room. */
    public static boolean isValid(EventBus.EventMessage msg) {
        return matches(msg);
    }

    public static boolean isEnabled(EventBus.EventMessage msg) {
        return msg.success;
    }

    public static QuickGiveGiftConfigResp getConfig(EventBus.EventMessage msg) {
        return INSTANCE.getQuickGiftConfig(msg);
    }

    public static FriendsSongMenuGiftItem parseGiftItem(EventBus.EventMessage msg) {
        return INSTANCE.getGiftItem(msg);
    }

    public static Object parseExtra(EventBus.EventMessage msg) {
        return msg.extra;
    }
}
