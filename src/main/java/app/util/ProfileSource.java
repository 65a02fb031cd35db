package app.util;

import java.util.HashMap;

/**
 * Profile-view entry source codes, with the current source and a map of sources keyed by id.
 */
public final class ProfileSource {

    public static final ProfileSource INSTANCE = new ProfileSource();
    public static FromSource current;
    public static HashMap<Long, FromSource> sourceMap = new HashMap<>();

    private ProfileSource() {
    }

    public enum FromSource {
        FROM_90001, FROM_90002, FROM_90003, FROM_100000, FROM_100001,
        FROM_100002, FROM_90004, FROM_70004, FROM_70005, FROM_80001,
        FROM_80002, FROM_110000, FROM_120000, FROM_130000, FROM_130002,
        FROM_140000, FROM_140001, FROM_140002, FROM_150000, FROM_60004,
        FROM_90005;

        /** Returns the numeric source code embedded in the enum name (e.g. FROM_90001 -> 90001). */
        public final int getCode() {
            // "FROM_<code>" -> part after the first '_'
            String name = name();
            // The code is parsed from the name, so every constant must be "FROM_" followed by
            // digits that fit in an int; e.g. FROM_140002 gives 140002. Declaration order is not
            // numeric order.
            int idx = name.indexOf('_');
            String tail = name.substring(idx + 1);
            return Integer.parseInt(tail);
        }
    }
}
