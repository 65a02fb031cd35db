package app.dialog;

import com.quavovo.hsing.views.DialogHandle;

/** A button of the app's message dialogs: which is the button pressed (DialogInterface.BUTTON_*). */
public interface DialogClickListener {
    void onClick(DialogHandle dialog, int which);
}
