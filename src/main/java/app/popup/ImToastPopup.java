package app.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The popup of an IM level toast (lv_type 0): the number and the level change from one to another. */
public class ImToastPopup extends PopupWindow {
    protected final TextView textView;

    public ImToastPopup(Activity activity) {
        super(activity);
        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> dismiss());
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setData(int num, int from, int to) {
        textView.setText(num + "\nLv" + from + " → Lv" + to);
    }
}
