package chat;

import com.quavovo.hsing.model.UserInfo;

import interaction.GrapsingCallbacks;

/**
 * Hears the chat input of a room: the text the user sends, with the user it is addressed to (null
 * for everyone).
 */
public interface GrapsingListener {
    default void onUserAction(UserInfo user, String actionType) {
        replyToUser(user, actionType);
    }

    /** The same sent text under the name a work page's comment input hears it by (FriendsSongActivity). */
    default void replyToUser(UserInfo replyTargetUser, String keyword) {
    }

    /** The grab-sing state, the number of grabs and whether grabbing is open (GrapsingCallbacks by default). */
    default void onGrabStateChanged(boolean state) {
        GrapsingCallbacks.onGrabStateChanged(this, state);
    }

    default void onGrabCountChanged(int count) {
        GrapsingCallbacks.onGrabCountChanged(this, count);
    }

    default void onGrabEnabled(boolean enabled) {
        GrapsingCallbacks.onGrabEnabled(this, enabled);
    }

    /** A grab needs a signed-in user. */
    default void onLoginRequired() {
    }
}
