package app.event;

/**
 * Single-method listener that receives two int values in one call.
 */
public interface IntPairListener {

    /**
     * @param first  int
     * @param second int
     */
    void onIntPair(int first, int second);
}
