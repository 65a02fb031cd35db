package settings;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;
import app.util.PreferenceStore;

/**
 * The screens that the K room's settings and dialogs are shown over.
 */
public class SettingsManager {

    private static final String KROOM_PAGE = "com.quavovo.hsing.activity.KRoomWrapperActivity";

    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private int barrageCount;

    /** How many barrage messages the user may still send in the room. */
    public void setBarrageCount(int count) {
        barrageCount = count;
    }

    /** The voice volume the user set, 0 to 1. */
    public float getVoiceVolume() {
        return PreferenceStore.getInstance().getVoiceVolume();
    }

    /** The application's context. */
    public Context getAppContext() {
        return HSingApplication.getAppContext();
    }

    /** The newest live activity, or null. */
    public Activity getCurrentActivity() {
        return ActivityLauncher.getCurrentActivity();
    }

    /** The fragment manager of the current activity, or null when it has none. */
    public FragmentManager getFragmentManager() {
        Activity activity = getCurrentActivity();
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    /** Finishes the K room's page if it is open. */
    public void closeKRoomPage() {
        Activity page = ActivityLauncher.findActivity(KROOM_PAGE);
        if (page != null) {
            page.finish();
        }
    }
}
