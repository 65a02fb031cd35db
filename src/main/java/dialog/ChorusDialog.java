package dialog;

import android.app.Dialog;
import android.content.Context;

import com.quavovo.hsing.model.SongFriendsCircleItem;

/** Asks the user to sing a chorus of a work; confirming runs the page's action. */
public class ChorusDialog extends Dialog {
    private SongFriendsCircleItem item;
    private Runnable onConfirm;

    public ChorusDialog(Context context) {
        super(context);
    }

    /** The work to sing with; onConfirm runs on confirming, and show opens the dialog at once. */
    public void bindItem(SongFriendsCircleItem item, Runnable onConfirm, boolean show) {
        this.item = item;
        this.onConfirm = onConfirm;
        setOnDismissListener(null);
        if (show) {
            show();
        }
    }

    /** The user confirmed the chorus: the page's action runs and the dialog closes. */
    public void confirm() {
        if (onConfirm != null) {
            onConfirm.run();
        }
        dismiss();
    }
}
