package listener;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

/** Hears the newest rare gift of a gift page, or null when it has none new. */
public interface NewRareGiftListener {
    void onNewRareGift(FriendsSongMenuGiftItem gift);
}
