/*
 * Supplies the ReceiveGiftViewModel class name as a key; checkNotNullFromProvides fails on null.
 */
package com.quavovo.hsing.function.gift.ui;

import dagger.internal.Preconditions;

public final class ReceiveGiftViewModelNameProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ReceiveGiftViewModelClass.getClassName());
  }
}
