/*
 * Shows a user's avatar and nick in a wrap-content popup whose views are built in code. The
 * constructor makes a LinearLayout the content view and adds the avatar and then the nick to it.
 * setUserInfo fills both views and keeps the user for the tap. A tap on the card opens that user's
 * space when a user is set, and dismisses the popup either way.
 */
package userpopup;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.views.HeadPortraitView;

import app.util.NavUIHelper;

/** A small card of a work's singer over the page: avatar and nick; a tap opens the singer's space. */
public class UserInfoPopup extends PopupWindow {
    private final HeadPortraitView avatarView;
    private final TextView nickView;
    private UserInfo userInfo;

    public UserInfoPopup(Activity activity) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout root = (LinearLayout) getContentView();
        avatarView = new HeadPortraitView(activity);
        nickView = new TextView(activity);
        root.addView(avatarView);
        root.addView(nickView);
        // The user is read from the field at tap time, so a later setUserInfo changes which space
        // opens.
        root.setOnClickListener(v -> {
            if (userInfo != null) {
                NavUIHelper.openUserSpaceWithSource(userInfo.uid);
            }
            dismiss();
        });
        setOutsideTouchable(true);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        avatarView.setUserInfo(userInfo);
        // A null user leaves the nick view empty.
        nickView.setText(userInfo != null ? userInfo.nick : null);
    }
}
