/*
 * Returns FriendSongViewModel's class name as a string key, checked non-null by Dagger.
 */
package com.quavovo.hsing.ui.songfriends;

import dagger.internal.Preconditions;

public final class FriendSongViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.ui.songfriends.FriendSongViewModel");
   }
}
