/*
 * Returns MainViewModel's fully qualified class name as a non-null key string.
 */
package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class MainViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.activity.MainViewModel");
   }
}
