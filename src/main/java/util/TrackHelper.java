/*
 * Counts gifts through one shared instance, reached via Companion.getInstance(). release reports
 * the count once and starts the next page at zero.
 */
package util;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;

/** Counts the gifts sent on a work page and reports them when the page closes. */
public final class TrackHelper {
    public static final Companion Companion = new Companion();

    private static final TrackHelper instance = new TrackHelper();

    private int giftsSent;

    private TrackHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public TrackHelper getInstance() {
            return instance;
        }
    }

    public void onGiftSent(FriendsSongMenuGiftItem gift) {
        // Null gifts are not counted.
        if (gift != null) {
            giftsSent++;
        }
    }

    public void release() {
        // A page with no gifts sends no event.
        if (giftsSent > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("gift_count", String.valueOf(giftsSent));
            Analytics.track("song_page_gifts", map);
        }
        // Resetting after the report stops the next page from adding to this page's count.
        giftsSent = 0;
    }
}
