package com.quavovo.hsing.model;

/**
 * The kind of friendship a share card shows.
 */
public class FriendshipType {
}
