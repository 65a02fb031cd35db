package event;

/**
 * Events a work page hears from the app: a download ended, a pair of flags changed, and its guide
 * pop-up was shown, closed or laid out.
 */
public interface EventCallback {
    void onDownloadFinished(long id, boolean success, long size);

    void onBoolPair(boolean first, boolean second);

    void onGuideShown();

    void onGuideClosed();

    void onGuideLayout(int left, int top, int right, int bottom);
}
