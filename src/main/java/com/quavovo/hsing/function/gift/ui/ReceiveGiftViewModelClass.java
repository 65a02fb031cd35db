/*
 * Returns the fully qualified ReceiveGiftViewModel class name as a constant string.
 */
package com.quavovo.hsing.function.gift.ui;

public final class ReceiveGiftViewModelClass {
  public static String getClassName() {
    return "com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModel";
  }
}
