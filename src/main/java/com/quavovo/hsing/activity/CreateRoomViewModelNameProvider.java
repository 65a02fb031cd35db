package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class CreateRoomViewModelNameProvider {
   public static String provide() {
      // Returns Preconditions.checkNotNullFromProvides applied to CreateRoomViewModelName's name; static, so no instance is needed.
      return Preconditions.checkNotNullFromProvides(CreateRoomViewModelName.getViewModelName());
   }
}
