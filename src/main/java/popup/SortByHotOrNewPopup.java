package popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hou.ev.R;

/**
 * The sort choice of a topic's lists: hottest or newest. A tap on one tells the listener and
 * closes the pop-up. The page places it with showAsDropDown.
 */
public class SortByHotOrNewPopup extends PopupWindow {

    /** Hears the order chosen. */
    public interface SortByHotNewListener {
        void sortByHot();

        void sortByNew();
    }

    private SortByHotNewListener sortListener;

    public SortByHotOrNewPopup(Activity activity, int yOffset) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_topic_seq, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View content = getContentView();
        content.findViewById(R.id.tv_hot).setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.sortByHot();
            }
            dismiss();
        });
        content.findViewById(R.id.tv_new).setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.sortByNew();
            }
            dismiss();
        });
    }

    public void setSortListener(SortByHotNewListener listener) {
        sortListener = listener;
    }
}
