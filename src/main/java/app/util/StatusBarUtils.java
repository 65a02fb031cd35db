/*
 * Sets how the status bar looks by changing the decor view's system UI visibility flags. Light
 * mode turns the light-status-bar flag on or off. Translucent mode lays the content out behind the
 * bar and sets the bar's colour. Many public methods only pass their call on to setLightMode or
 * setTranslucent. setup and setStatusBar apply translucency first and then the icon mode. A null
 * window is ignored.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The status bar: light or dark icons, drawing behind it, and its height. */
public class StatusBarUtils {

    /** Dark icons on a light bar when light is true, light icons otherwise. */
    public static void setLightMode(Window window, boolean light) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Reads the current flags first, so that the layout flags set by setTranslucent survive
        // this change.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightMode(activity.getWindow(), light);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        setLightMode(window, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity.getWindow(), light);
    }

    public static void setStatusBarMode(Window window, boolean light) {
        setLightMode(window, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightMode(activity.getWindow(), light);
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        // Inverted: dark = true turns light mode off, which gives light icons.
        setLightMode(activity.getWindow(), !dark);
    }

    public static void setStatusBar(Activity activity, boolean light) {
        setTranslucent(activity.getWindow(), true);
        // Runs after setTranslucent, so it reads the layout flags just set and changes only the
        // icon bit.
        setLightMode(activity.getWindow(), light);
    }

    /** Translucent: the content is drawn behind a transparent status bar. */
    public static void setTranslucent(Window window, boolean translucent) {
        setTranslucent(window, translucent, Color.TRANSPARENT);
    }

    public static void setTranslucent(Window window, boolean translucent, int color) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The window must draw the system bar backgrounds, or setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else {
            // Only the fullscreen layout flag is cleared; the light-icon flag stays as it was.
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Translucent bar with light or dark icons. */
    public static void setup(Window window, boolean light) {
        setTranslucent(window, true);
        setLightMode(window, light);
    }

    /** The app's usual style: translucent bar with dark icons. */
    public static void applyStyle(Activity activity) {
        setup(activity.getWindow(), true);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's own dimen by name. An id of 0 means it was not found, and the
        // height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
