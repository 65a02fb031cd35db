package bet;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

/** The bet tool, shown first among the paid gifts of a room's gift panel. */
public final class BetGiftProvider {

    /** The bet tool's gift id: below the ids the app keeps for its own items. */
    public static final int ID_BET_TOOL = -5;

    private static final BetGiftProvider INSTANCE = new BetGiftProvider();

    private FriendsSongMenuGiftItem giftItem;

    private BetGiftProvider() {
    }

    public static BetGiftProvider getInstance() {
        return INSTANCE;
    }

    /** The bet tool as a gift item, made once. */
    public synchronized FriendsSongMenuGiftItem getGiftItem() {
        if (giftItem == null) {
            giftItem = new FriendsSongMenuGiftItem();
            giftItem.mId = ID_BET_TOOL;
            giftItem.mName = HSingApplication.getResString(R.string.bet_tool);
        }
        return giftItem;
    }
}
