package com.quavovo.hsing.function.personal.ui.personal_asset;

import static com.quavovo.hsing.activity.Waits.until;

import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;

/** The main screen's personal-asset tab, opened as the user opens it. */
public final class AssetTab {

    private AssetTab() {
    }

    /** Taps the main screen's last bottom tab and gives the page it shows. */
    public static QuaraLinFragment open(MainActivity activity) throws InterruptedException {
        BottomTabs.tap(activity, 4);
        until(() -> activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem()) instanceof QuaraLinFragment);
        com.quavovo.hsing.activity.Waits.settle();
        return (QuaraLinFragment) activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem());
    }
}
