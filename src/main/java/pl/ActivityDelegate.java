package pl;

import android.app.Activity;

/** The activity a game fragment works in, handed to it by the fragment's component. */
public class ActivityDelegate {
    private final Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }
}
