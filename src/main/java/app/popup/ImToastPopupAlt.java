package app.popup;

import android.app.Activity;

/** The popup of an IM level toast of the other lv_type, with the same content. */
public class ImToastPopupAlt extends ImToastPopup {
    public ImToastPopupAlt(Activity activity) {
        super(activity);
    }
}
