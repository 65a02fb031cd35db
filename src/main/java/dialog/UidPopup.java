/*
 * Fills a popup with one row per saved uid each time it opens. A tap reorders the history before
 * closing the popup and calling back.
 */
package dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import util.PhoneHistory;

/**
 * A drop-down of the uids logged in with before. Picking one makes it the latest and tells the
 * listener, which reads it back from PhoneHistory.
 */
public class UidPopup extends PopupWindow {
    private final LinearLayout list;
    private Runnable onSelectListener;

    public UidPopup(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup, or the back key, close
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnSelectListener(Runnable listener) {
        this.onSelectListener = listener;
    }

    @Override
    public void showAtLocation(android.view.View parent, int gravity, int x, int y) {
        // Rows are built only in this override, so the popup shows the current uids only when
        // opened through showAtLocation.
        list.removeAllViews();
        for (String uid : PhoneHistory.getInstance().getPhoneList()) {
            TextView item = new TextView(list.getContext());
            item.setText(uid);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> {
                // This runs before the callback, so the listener already sees the picked uid at
                // the front.
                PhoneHistory.getInstance().moveToFront(uid);
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.run();
                }
            });
            list.addView(item);
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
