package com.quavovo.hsing.room.live;

import dagger.internal.Preconditions;

/**
 * Provides the key of {@link LiveRoomViewModel}.
 */
public final class LiveRoomViewModelKeyProvider {
  public static String provide() {
    // The key is derived from the class-name string in LiveRoomViewModelClassHolder, so both must
    // stay in step with the class.
    return Preconditions.checkNotNullFromProvides(LiveRoomViewModelClassHolder.getClassName());
  }

} // class LiveRoomViewModelKeyProvider
