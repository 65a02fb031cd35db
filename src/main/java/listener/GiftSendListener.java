package listener;

import callbacks.PageCallback;
import panels.GiftSendCallback;

/**
 * Hears a gift panel opened for a screen: where the tab it asked for is (result 0 with its index,
 * 1 when no panel could open), and the result of each gift the panel sent.
 */
public interface GiftSendListener extends PageCallback, GiftSendCallback {
}
