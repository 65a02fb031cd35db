package util;

import com.quavovo.hsing.utils.GiftManager;

import org.json.JSONObject;

import java.util.List;

/**
 * The defaults of GiftManager.GiftListener's send results and tag lists: a listener that doesn't
 * show them leaves them alone.
 */
public final class GiftEventHelper {

    private GiftEventHelper() {
    }

    public static void handleGiftEvent(GiftManager.GiftListener listener, int errorCode, JSONObject data, int gid,
                                       int qty, int price, int freeQty) {
    }

    public static void handleListLoaded(GiftManager.GiftListener listener, List list) {
    }
}
