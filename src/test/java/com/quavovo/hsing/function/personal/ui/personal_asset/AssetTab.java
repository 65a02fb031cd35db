package com.quavovo.hsing.function.personal.ui.personal_asset;

import static com.quavovo.hsing.activity.Waits.until;

import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.views.bottomtab.MainBottomTabLayout;

/** The main screen's personal-asset tab, opened as the user opens it. */
public final class AssetTab {

    private AssetTab() {
    }

    /** Taps the main screen's last bottom tab and gives the page it shows. */
    public static QuaraLinFragment open(MainActivity activity) throws InterruptedException {
        ViewGroup slot = activity.findViewById(R.id.rl_bottom_tab);
        for (int i = 0; i < slot.getChildCount(); i++) {
            if (slot.getChildAt(i) instanceof MainBottomTabLayout) {
                ((ViewGroup) slot.getChildAt(i)).getChildAt(4).performClick();
            }
        }
        until(() -> false);
        return (QuaraLinFragment) activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem());
    }
}
