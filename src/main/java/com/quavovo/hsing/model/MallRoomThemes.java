/*
 * Holds the mall's list of room-theme props, exposed through one getter.
 */
package com.quavovo.hsing.model;

/** The mall's room themes. */
public class MallRoomThemes {
    private java.util.List<MallProp> room_themes;

    public java.util.List<MallProp> getRoom_themes() {
        return room_themes;
    }
}
