package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The list of the home page's modules, dropped below the "more" button: a click on a name tells
 * the listener the name and its index and closes the list. The selected module shows bold.
 */
public class ModulePopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(String name, int index);
    }

    private final Activity activity;
    private final LinearLayout items;
    private int selectedIndex;
    private OnItemClickListener listener;

    /** maxHeight: the most the list may take (the space above its anchor). */
    public ModulePopup(Activity activity, int maxHeight) {
        super(activity);
        this.activity = activity;
        items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(items);
        scroll.setBackgroundColor(Color.WHITE);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(maxHeight > 0 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> names) {
        items.removeAllViews();
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            final String name = names.get(i);
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(name);
            item.setPadding(padding, padding, padding, padding);
            item.setTypeface(null, i == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(name, index);
                }
                dismiss();
            });
            items.addView(item);
        }
    }
}
