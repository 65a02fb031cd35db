package com.quavovo.hsing.room.live;

import names.ViewModelNames;

import providers.ViewModelNameProvider;

/**
 * Provides the key of {@link LiveRoomViewModel}.
 */
public final class LiveRoomViewModelKeyProvider implements ViewModelNameProvider {
  public static String getKey() {
    // The key is derived from the class-name string in LiveRoomViewModelClassHolder, so both must
    // stay in step with the class.
    return ViewModelNames.get(LiveRoomViewModelClassHolder.getClassName());
  }

} // class LiveRoomViewModelKeyProvider
