package com.quavovo.hsing.ui.songfriends;

/**
 * Members injector for {@link FriendsSongActivity}: implemented by the app's component, which Hilt_FriendsSongActivity
 * casts to this type to inject.
 */
public interface FriendsSongActivity_GeneratedInjector {
    void injectFriendsSong(FriendsSongActivity friendsSongActivity);
}
