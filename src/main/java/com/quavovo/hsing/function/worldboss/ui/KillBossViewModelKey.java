/*
 * Returns the fully qualified class name of KillBossViewModel as a constant string, passed through
 * Dagger's null check for provided values.
 */
package com.quavovo.hsing.function.worldboss.ui;

import dagger.internal.Preconditions;

public final class KillBossViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.worldboss.ui.KillBossViewModel");
   }
}
