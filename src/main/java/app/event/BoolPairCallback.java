package app.event;

/**
 * Single-method callback that delivers two boolean values together.
 */
public interface BoolPairCallback {
    /**
     * 消息回调
     *
     * @param first  boolean
     * @param second boolean
     */
    void onBoolPair(boolean first, boolean second);
}
