/*
 * Narrows app.event.LiveRoomListener to a same-named subtype in this package and adds no members.
 */
package app.coroutines;

public interface LiveRoomListener extends app.event.LiveRoomListener {}
