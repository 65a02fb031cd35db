package settings;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.views.ConfirmDialog;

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

    /**
     * The discount gift the server offers in the K room (gift gid at giveCoin coins for user): a
     * one-button message dialog over the current screen.
     */
    public void showDiscountGiftDialog(int gid, int giveCoin, int salt, String sign, KRoomUserInfo user) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.discount_gift_offer, user != null ? user.getNick() : "", giveCoin));
        dialog.setPositiveButton(activity.getString(R.string.i_know), (d, which) -> d.dismiss());
        dialog.setSingleButton();
        dialog.show();
    }
}
