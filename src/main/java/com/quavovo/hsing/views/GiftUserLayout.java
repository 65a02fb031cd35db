package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.UserInfo;

import image.ImageLoader;
import image.ImageOptions;

/** The receiver of a gift panel: the user's avatar and nickname. */
public class GiftUserLayout extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nickView;
    private final ImageView giftView;
    private UserInfo userInfo;
    private Callback callback;

    /** Told of the user shown when the layout is tapped. */
    public interface Callback {
        void onUserClick(UserInfo userInfo);
    }

    public GiftUserLayout(Context context) {
        this(context, null);
    }

    public GiftUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        nickView = new TextView(context);
        giftView = new ImageView(context);
        giftView.setVisibility(GONE);
        addView(avatarView);
        addView(nickView);
        addView(giftView);
    }

    /** A label written inside the layout (the gift panel's "Send to") stands before the user. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 3; i < getChildCount(); i++) {
            View label = getChildAt(i);
            removeViewAt(i);
            addView(label, i - 3);
        }
    }

    /** A tap tells the callback of the user shown, before the click listener hears of it. */
    @Override
    public boolean performClick() {
        if (callback != null && userInfo != null) {
            callback.onUserClick(userInfo);
        }
        return super.performClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Previews the gift that goes to the user (none for null); selected when the user already
     * holds the first mic.
     */
    public void updateGift(FriendsSongMenuGiftItem gift, boolean onFirstMic) {
        setSelected(onFirstMic);
        if (gift == null) {
            giftView.setImageDrawable(null);
            giftView.setVisibility(GONE);
            return;
        }
        giftView.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadImage(giftView, gift.mImage, ImageOptions.AVATAR);
    }

    /** Shows the user, or nothing for null. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            nickView.setText(null);
            avatarView.setImageDrawable(null);
            return;
        }
        nickView.setText(userInfo.nick);
        ImageLoader.getInstance().loadImage(avatarView, userInfo.getSmallHeadImg(), ImageOptions.AVATAR);
    }
}
