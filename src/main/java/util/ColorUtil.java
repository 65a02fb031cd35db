package util;

/** Colour arithmetic for views that fade with a scroll offset. */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The colour between from and to at offset out of range (0 gives from, range or more gives to),
     * each ARGB channel mixed in proportion.
     */
    public static int blend(float offset, float range, int from, int to) {
        float f = range <= 0 ? 1f : Math.max(0f, Math.min(1f, offset / range));
        int color = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            color |= ((int) (a + (b - a) * f) & 0xFF) << shift;
        }
        return color;
    }
}
