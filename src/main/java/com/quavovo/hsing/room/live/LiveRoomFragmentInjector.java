package com.quavovo.hsing.room.live;

/**
 * Injects dependencies into a {@link LiveRoomFragment}.
 */
public interface LiveRoomFragmentInjector {
  /**
   * Called from Hilt_LiveRoomFragment.inject, which its injected flag limits to one call.
   */
  void injectLiveRoomFragment(LiveRoomFragment fragment);

} // interface LiveRoomFragmentInjector
