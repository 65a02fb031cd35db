package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.List;

import JNI.pack.KMicJNI;
import listener.OnUserSelectedListener;

/**
 * The users on the K room's mic, in queue order, to pick one from (the receiver of a gift in a
 * PK). A pick goes to the listener and closes the list.
 */
public class MicUserPopup extends PopupWindow {

    private OnUserSelectedListener onUserSelectedListener;

    public MicUserPopup(Activity activity) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        List<KMicItem> mics = KMicJNI.getMicList();
        for (int i = 0; i < mics.size(); i++) {
            KRoomUserInfo user = mics.get(i).userInfo;
            if (user == null) {
                continue;
            }
            int pos = i;
            TextView item = new TextView(activity);
            item.setText(user.getNick());
            item.setOnClickListener(v -> {
                if (onUserSelectedListener != null) {
                    onUserSelectedListener.onUserSelected(pos, user);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnUserSelectedListener(OnUserSelectedListener listener) {
        this.onUserSelectedListener = listener;
    }
}
