package event;

import app.event.BoolPairCallback;

/**
 * Events a work page hears from the app: the headset's pair of flags (BoolPairCallback), a
 * download ended, and its guide pop-up was shown, closed or laid out.
 */
public interface EventCallback extends BoolPairCallback {
    void onDownloadFinished(long id, boolean success, long size);

    void onGuideShown();

    void onGuideClosed();

    void onGuideLayout(int left, int top, int right, int bottom);
}
