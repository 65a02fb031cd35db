package visibility;

import androidx.fragment.app.Fragment;

/** Marks which page of the main screen shows: a fragment shown, paused or hidden. */
public class FragmentVisibility {
    public static void onVisible(Fragment fragment) {
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    public static void onPause(Fragment fragment) {
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    public static void onHidden(Fragment fragment) {
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }
}
