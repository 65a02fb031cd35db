package kroom;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;
import com.quavovo.hsing.views.popwindow.WebDialog;

import app.util.ActivityLauncher;

/**
 * The K room's floating windows: an activity entry's page shown over the room in a small window
 * that the room stays usable under. One window at a time; a new one replaces it.
 */
public class FloatWindowManager {

    private WebDialog window;
    private ViewGroup container;

    /** The room screen's layer that the room's float games sit in. */
    public void attach(ViewGroup container) {
        this.container = container;
    }

    /** Shows the entry's page over the newest screen, when that screen can hold it. */
    public void show(KRoomDynamicConfig.ListBean config) {
        Activity activity = ActivityLauncher.getTopActivity();
        if (!(activity instanceof FragmentActivity) || config.target_url == null) {
            return;
        }
        if (window != null && window.isShowing()) {
            window.dismissAllowingStateLoss();
        }
        window = WebDialog.newInstance(config.target_url, config.getRatio(), config.closeWhenTouchOutside());
        window.show(((FragmentActivity) activity).getSupportFragmentManager(), "FloatWindow");
    }
}
