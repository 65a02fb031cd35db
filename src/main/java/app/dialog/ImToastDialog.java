/*
 * A dialog with a title text above a number text, centred in a vertical layout. showToast fills
 * both and shows the dialog in one call, so the texts are always set before it appears. The dialog
 * closes on a tap on its content or anywhere outside it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The dialog of an IM toast of type 0: a number under its title. Tapping it closes it. */
public class ImToastDialog extends Dialog {
    private final TextView numView;
    private final TextView titleView;

    public ImToastDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        titleView = new TextView(activity);
        numView = new TextView(activity);
        layout.addView(titleView);
        layout.addView(numView);
        // The click listener is on the whole layout, so a tap on either text or on the empty space
        // around them closes the dialog.
        layout.setOnClickListener(v -> dismiss());
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void showToast(String num, String title) {
        numView.setText(num);
        titleView.setText(title);
        show();
    }
}
