/*
 * Returns the fully qualified class name of RoomCarouseViewModel as a constant string, passed
 * through Dagger's null check for provided values.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import dagger.internal.Preconditions;

public final class RoomCarouseViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseViewModel");
   }
}
