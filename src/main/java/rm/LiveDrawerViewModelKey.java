/*
 * Provides the live drawer view model's qualified class name as a string.
 */
package rm;

import dagger.internal.Preconditions;

public final class LiveDrawerViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.room.shared.drawer.LiveDrawerViewModel");
   }
}
