package callbacks;

/** Hears where a gift panel's requested tab is: result 0 with its index, or 3 when none has the key. */
public interface PageCallback {
    void onPageResult(int result, int index);
}
