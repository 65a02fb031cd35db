package com.quavovo.hsing.activity;

/** Class name of the create-room view model, used as its key. */
public final class CreateRoomViewModelName {
   public static String getViewModelName() {
      return "com.quavovo.hsing.activity.CreateRoomViewModel";
   }
}
