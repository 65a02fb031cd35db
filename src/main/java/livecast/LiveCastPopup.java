package livecast;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

/** The main screen's live-cast menu: drops down under its button. */
public class LiveCastPopup {
    private final Activity activity;

    public LiveCastPopup(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor) {
        if (anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.show();
    }
}
