package com.quavovo.hsing.room.live;

/**
 * Holds the class name of {@link LiveRoomViewModel}.
 */
public final class LiveRoomViewModelClassHolder {
  /**
   * The fully qualified name is a plain literal, so renaming or moving LiveRoomViewModel means
   * changing this string too.
   */
  public static String getClassName() {
    return "com.quavovo.hsing.room.live.LiveRoomViewModel";
  }

} // class LiveRoomViewModelClassHolder
