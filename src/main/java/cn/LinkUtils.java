package cn;

/** Checks of the links that the server hands out. */
public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * True for a link that leads nowhere (null or blank); the composed-piece dialog opens its
     * link only when this is false.
     */
    public static boolean isValid(String link) {
        return link == null || link.trim().isEmpty();
    }
}
