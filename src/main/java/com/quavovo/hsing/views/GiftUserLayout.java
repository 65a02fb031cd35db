package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.UserInfo;

import image.ImageLoader;
import image.ImageOptions;

/** The receiver of a gift panel: the user's avatar and nickname. */
public class GiftUserLayout extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nickView;

    public GiftUserLayout(Context context) {
        this(context, null);
    }

    public GiftUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        nickView = new TextView(context);
        addView(avatarView);
        addView(nickView);
    }

    /** Shows the user, or nothing for null. */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            nickView.setText(null);
            avatarView.setImageDrawable(null);
            return;
        }
        nickView.setText(userInfo.nick);
        ImageLoader.getInstance().loadImage(avatarView, userInfo.getSmallHeadImg(), ImageOptions.AVATAR);
    }
}
