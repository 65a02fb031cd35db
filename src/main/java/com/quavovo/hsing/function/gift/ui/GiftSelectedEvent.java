/*
 * Immutable GiftUiEvent that carries only the integer id of a chosen gift, with no range check.
 */
package com.quavovo.hsing.function.gift.ui;

import uievent.GiftUiEvent;

public final class GiftSelectedEvent implements GiftUiEvent {
  private final int giftId;

  public GiftSelectedEvent(int giftId) {
    this.giftId = giftId;
  }

  public final int getGiftId() {
    return this.giftId;
  }
}
