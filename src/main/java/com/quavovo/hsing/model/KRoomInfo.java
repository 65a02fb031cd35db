package com.quavovo.hsing.model;

/** A K room's info, as the room service sends it. */
public class KRoomInfo {
    private int roomId;
    private int owner;
    private int mode;
    private boolean kMultiRadio;
    private Propers propers = new Propers();

    /** The K room's properties (propers). */
    public static class Propers {
        private int allow_host;
        private String theme_preview_img;
        private String theme_resource_url;
        private int pk;
        private int arena_condition;

        public int getAllow_host() {
            return allow_host;
        }

        public String getTheme_preview_img() {
            return theme_preview_img;
        }

        public String getTheme_resource_url() {
            return theme_resource_url;
        }

        public int getPk() {
            return pk;
        }

        /** The tickets a singer needs to take the arena. */
        public int getArena_condition() {
            return arena_condition;
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public int getOwner() {
        return owner;
    }

    public int getMode() {
        return mode;
    }

    /** Whether the room is a multi-seat radio room. */
    public boolean isKMultiRadio() {
        return kMultiRadio;
    }

    public Propers getPropers() {
        return propers;
    }
}
