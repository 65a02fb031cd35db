package sheet;

import android.app.Dialog;
import android.content.Context;

/** A sheet of actions that slides up over a page; the page dismisses it when it goes. */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context) {
        super(context);
    }
}
