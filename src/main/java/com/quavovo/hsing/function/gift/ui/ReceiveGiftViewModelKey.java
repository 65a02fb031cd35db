/*
 * Gives ReceiveGiftViewModel's fully qualified class name as a string, checked non-null by
 * Dagger's Preconditions.
 */
package com.quavovo.hsing.function.gift.ui;

import dagger.internal.Preconditions;

public final class ReceiveGiftViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.gift.ui.ReceiveGiftViewModel");
   }
}
