package common;

import com.quavovo.hsing.utils.GiftManager;

import java.util.ArrayList;

/**
 * The default of GiftManager.GiftListener.onLiveGiftsLoaded: a listener that shows no live room
 * gift lists leaves them alone.
 */
public final class GiftListenerHelper {

    private GiftListenerHelper() {
    }

    public static void onLiveGiftsLoaded(GiftManager.GiftListener listener, ArrayList gifts, ArrayList nobleGifts,
                                         ArrayList weekStarGifts, ArrayList familyGifts, ArrayList countryGifts,
                                         ArrayList categories, ArrayList luckyBoxCategories, int type) {
    }
}
