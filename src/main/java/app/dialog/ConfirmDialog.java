/*
 * Builds a centered message dialog with one positive button that only dismisses it, using the top
 * activity from ActivityLauncher when no activity is passed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.hou.ev.R;
import com.quavovo.hsing.views.DialogHandle;

import app.util.ActivityLauncher;
import app.util.ResourceProvider;

public class ConfirmDialog extends com.quavovo.hsing.views.MessageDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String title) {
        super(context, title);
    }

    /**
     * Returns null when both the given activity and the top activity are null. The dialog is
     * returned after setup, and this method never calls show() on it.
     */
    public static ConfirmDialog show(Activity context, String msg) {
        if (context == null) {
            context = ActivityLauncher.getTopActivity();
        }
        if (context == null) {
            return null;
        }
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.prepare();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage(msg);
        // The button text comes from the i_know string resource. The listener dismisses through
        // the handle it is given and does nothing else.
        dialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.i_know), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialogHandle, int which) {
                dialogHandle.dismiss();
            }
        });
        return dialog;
    }
}
