package util;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "uids" field of a room message: the uids a gift went to, as "1,2,3" or "[1,2,3]".
 */
public final class UidListParser {

    private UidListParser() {
    }

    /** The uids in the text, in order; an empty list for null, blank or unreadable text. */
    public static List<Integer> parse(String text) {
        List<Integer> uids = new ArrayList<>();
        if (text == null) {
            return uids;
        }
        String body = text.trim();
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length() - 1);
        }
        for (String part : body.split(",")) {
            String uid = part.trim().replace("\"", "");
            if (uid.isEmpty()) {
                continue;
            }
            try {
                uids.add(Integer.parseInt(uid));
            } catch (NumberFormatException ignored) {
                return new ArrayList<>();
            }
        }
        return uids;
    }

    public static boolean hasUids(List<Integer> uids) {
        return uids != null && !uids.isEmpty();
    }

    public static boolean isEmpty(List<Integer> uids) {
        return !hasUids(uids);
    }
}
