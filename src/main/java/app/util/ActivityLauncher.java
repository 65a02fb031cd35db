package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavovo.hsing.HSingApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens and keeps the stack of its live activities (registered by BasicActivity),
 * newest last.
 */
public class ActivityLauncher {

    private static final String WALLET = "com.quavovo.hsing.activity.WalletActivity";

    /** The bottom tab shown by the main screen. */
    public static int currentMainTab;

    private static final List<Activity> activities = new ArrayList<>();
    private static final List<String> names = new ArrayList<>();

    public static synchronized void register(Activity activity, String name) {
        if (!activities.contains(activity)) {
            activities.add(activity);
            names.add(name);
        }
    }

    public static synchronized void unregister(Activity activity) {
        int i = activities.indexOf(activity);
        if (i >= 0) {
            activities.remove(i);
            names.remove(i);
        }
    }

    public static synchronized boolean isRegistered(Activity activity) {
        return activities.contains(activity);
    }

    /** The newest live activity, or null. */
    public static synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** The newest live activity of the given class name, or null. */
    public static synchronized Activity findActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(className)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static boolean isMainActivityOnTop() {
        Activity top = getTopActivity();
        return top != null && top.getClass().getName().equals("com.quavovo.hsing.activity.MainActivity");
    }

    public static boolean isAppForeground() {
        return HSingApplication.getInstance() != null && HSingApplication.getInstance().isForeground();
    }

    /** Starts the intent from the context; outside an activity, in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (context == null) {
            context = HSingApplication.getInstance();
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** Starts the intent from the application, in a new task. */
    public static void start(Intent intent) {
        startActivity(null, intent);
    }

    public static void launch(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** Starts the activity of the given class name, with the extras of the intent if there is one. */
    public static void startByName(Context context, String className, Intent extras) {
        if (className == null) {
            return;
        }
        Intent intent = extras != null ? new Intent(extras) : new Intent();
        intent.setClassName(context, className);
        startActivity(context, intent);
    }

    public static void start(Context context, String className, Intent extras) {
        startByName(context, className, extras);
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivityForResult(intent, requestCode);
        } else {
            startActivity(HSingApplication.getInstance(), intent);
        }
    }

    /** Opens the wallet, where coins are bought; from says which screen sent the user there. */
    public static void startWallet(int from, String params, String config, int panel, int newVer, int amount,
                                   Serializable h5Config) {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        intent.putExtra("params", params);
        intent.putExtra("config", config);
        intent.putExtra("panel", panel);
        intent.putExtra("new_ver", newVer);
        intent.putExtra("amount", amount);
        if (h5Config != null) {
            intent.putExtra("h5config", h5Config);
        }
        Activity top = getTopActivity();
        startByName(top != null ? top : HSingApplication.getInstance(), WALLET, intent);
    }

    public static void launch(int from, String params, String config, int panel, int newVer, int amount,
                              Serializable h5Config) {
        startWallet(from, params, config, panel, newVer, amount, h5Config);
    }

    /** Opens the wallet to top up for the given amount. */
    public static void openRechargePage(int from, String params, int amount) {
        startWallet(from, params, "", 0, -1, amount, null);
    }

    public static void openTopUp(int from, String source, int amount) {
        startWallet(from, "&source=" + source, "", 0, -1, amount, null);
    }

    public static void launch(int from, String source, int amount) {
        openTopUp(from, source, amount);
    }

    /** Opens a page by its source id: the pages the code opens this way are the wallet's. */
    public static void openPage(int from) {
        startWallet(from, "", "", 0, -1, 0, null);
    }

    /** Opens the web page of an event (an "activity" of the server) by its id. */
    public static void openActivity(int activityId) {
        Intent intent = new Intent();
        intent.putExtra("activity_id", activityId);
        Activity top = getTopActivity();
        startByName(top != null ? top : HSingApplication.getInstance(),
                "com.quavovo.hsing.activity.ActivityWebActivity", intent);
    }
}
