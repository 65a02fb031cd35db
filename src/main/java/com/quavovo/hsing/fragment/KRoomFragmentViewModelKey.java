/*
 * Supplies the fully qualified class name of KRoomFragmentViewModel as a non-null key string.
 */
package com.quavovo.hsing.fragment;

import dagger.internal.Preconditions;

public final class KRoomFragmentViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.fragment.KRoomFragmentViewModel");
   }
}
