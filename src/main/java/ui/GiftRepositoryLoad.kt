package ui

import com.quavovo.hsing.utils.GiftManager

/** Asks the server for the gifts of the scene (1 the K room); the gift panels get them. */
fun GiftRepository.load(giftScene: Int) {
    GiftManager.getInstance().loadGiftsByScene(giftScene)
}
