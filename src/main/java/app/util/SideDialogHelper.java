package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.dialog.OpenNotifyDialog;
import com.quavovo.hsing.model.Award;
import com.quavovo.hsing.views.ToastHelper;

/**
 * The app's notification permission: whether the user lets it post notifications, the dialog that
 * asks them to, and the system settings page where they do.
 */
public class SideDialogHelper {
    private final Context context;

    public SideDialogHelper(Context context) {
        this.context = context;
    }

    /** True when the app may post notifications. */
    public boolean canShow() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNotificationSettingsOpened() {
        return canShow();
    }

    /** The start-up work asks for notifications, so it runs only while they are off. */
    public boolean needStartupTask() {
        return !canShow();
    }

    /** Asks the user to let the app notify (callStyle names the reason; content is the nickname shown), while it may not. */
    public void showNotifyDialog(int callStyle, String content, int type) {
        if (!canShow()) {
            new OpenNotifyDialog(context, callStyle, content).show();
        }
    }

    /** showNotifyDialog on the page on top (callStyle, the nickname shown, type). */
    public static void show(int callStyle, String content, int type) {
        android.app.Activity top = ActivityLauncher.getTopActivity();
        if (top != null) {
            new SideDialogHelper(top).showNotifyDialog(callStyle, content, type);
        }
    }

    /** Offers the award for letting the app notify, while it may not. */
    public void showAwardDialog(Award award) {
        if (!canShow()) {
            new OpenNotifyDialog(context, 0, null).show();
        }
    }

    /** Tells the user what they were awarded for letting the app notify. */
    public static void showAward(Award award) {
        ToastHelper.show(HSingApplication.getContext(), award.getName() + " x" + award.getNumStr());
    }

    /** Opens the system page of the app's notification settings. */
    public void show() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
