package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DimenUtils;

import image.ImageLoader;

import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.List;

/**
 * The avatars of a K room's top users, in a row. The top info bar hands it the users; init takes
 * the type of the row (0 for the row outside the top info bar).
 */
public class KRoomAudienceLayout extends LinearLayout {

    private int type;

    public KRoomAudienceLayout(Context context) {
        this(context, null);
    }

    public KRoomAudienceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(int type) {
        this.type = type;
        removeAllViews();
    }

    /** Shows one avatar for each user (none for null). */
    public void setUsers(List<KRoomUserInfo> users) {
        removeAllViews();
        if (users == null) {
            return;
        }
        int size = DimenUtils.dpToPx(28);
        for (KRoomUserInfo user : users) {
            ImageView avatar = new ImageView(getContext());
            avatar.setTag(user.getUid());
            ImageLoader.getInstance().load(avatar, user.getAvatar());
            addView(avatar, new LayoutParams(size, size));
        }
    }
}
