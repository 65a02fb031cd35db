package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import ir.d_2;

import ks.a_2;

public final class RoomCarouseStringProvider implements a_2 {
   /**
    * Nothing is cached here, so each call goes through d_2.d again.
    */
   public static String provide() {
      return d_2.d(SyvaviaMsgAdapter.provide());
   }
}
