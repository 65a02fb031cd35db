/*
 * Provides the KTV drawer view model's qualified class name as a string.
 */
package rm;

import dagger.internal.Preconditions;

public final class KtvDrawerViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.room.shared.drawer.KtvDrawerViewModel");
   }
}
