package com.quavovo.hsing.room.kroom.bean;

import java.util.ArrayList;
import java.util.List;

/** The activity entries that the server configures for a K room. */
public class KRoomDynamicConfig {

    public List<ListBean> list = new ArrayList<>();

    /**
     * One entry: the page it opens (target_url; jump_type 1 hands it to the app's links), a local
     * page instead (local 1, localType 1 turntable, 2 draw, 3 couples), a floating window
     * (window_float 1), or a game with its match page (game_match_url).
     */
    public static class ListBean {
        public String target_url;
        public String game_match_url;
        public int jump_type;
        public int local;
        public int localType;
        public int window_float;
        public int is_kara;
        public int close_outside;
        public float ratio;

        /** The page's height-to-width ratio; 0 opens it as a full page. */
        public float getRatio() {
            return ratio;
        }

        /** A karaoke game page, shown full screen. */
        public boolean isKara() {
            return is_kara == 1;
        }

        public boolean isLocal() {
            return local == 1;
        }

        public boolean isWindowFloat() {
            return window_float == 1;
        }

        public boolean closeWhenTouchOutside() {
            return close_outside == 1;
        }
    }
}
