package callbacks;

import event.EventCallback;

/** What a page's guide listener does where it does nothing of its own: it ignores the guide's events. */
public final class GuideListenerDefaults {

    private GuideListenerDefaults() {
    }

    public static void onGuideShown(EventCallback listener) {
    }

    public static void onGuideClosed(EventCallback listener) {
    }

    public static void onGuideLayout(EventCallback listener, int left, int top, int right, int bottom) {
    }
}
