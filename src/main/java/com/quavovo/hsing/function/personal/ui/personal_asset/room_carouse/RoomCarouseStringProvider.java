package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import dagger.internal.Preconditions;

public final class RoomCarouseStringProvider {
   /**
    * Nothing is cached here, so each call goes through checkNotNullFromProvides again.
    */
   public static String provide() {
      return Preconditions.checkNotNullFromProvides(SyvaviaMsgAdapter.provide());
   }
}
