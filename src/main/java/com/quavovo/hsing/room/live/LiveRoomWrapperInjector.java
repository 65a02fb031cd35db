package com.quavovo.hsing.room.live;

/**
 * Injects dependencies into a {@link LiveRoomWrapperActivity}.
 */
public interface LiveRoomWrapperInjector {
  /**
   * Called from Hilt_LiveRoomWrapperActivity.inject, at most once per activity instance.
   */
  void injectLiveRoomWrapperActivity(LiveRoomWrapperActivity activity);

} // interface LiveRoomWrapperInjector
