/*
 * Provides LiveRoomBossViewModel's fully qualified class name as a Dagger-provided string key.
 */
package com.quavovo.hsing.fragment;

import dagger.internal.Preconditions;

public final class LiveRoomBossViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.fragment.LiveRoomBossViewModel");
   }
}
