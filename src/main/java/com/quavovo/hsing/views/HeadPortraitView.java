package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;

/**
 * A user's round avatar, with an optional ring border and a rank number; a user with no avatar
 * shows the default head. The vip frame shows only when vip support is on and the user is vip.
 */
public class HeadPortraitView extends FrameLayout {
    private final ImageView avatar;
    private int defaultRes;
    private boolean supportVip;
    private boolean stepToFirst;
    private int rankNumber;
    private boolean vipShown;

    public HeadPortraitView(Context context) {
        this(context, null);
    }

    public HeadPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultHeadResource(int resId) {
        defaultRes = resId;
    }

    public void setDefaultResource(int resId) {
        defaultRes = resId;
    }

    public void setSupportVip(boolean supportVip) {
        this.supportVip = supportVip;
    }

    /** When set, a new user's avatar replaces the old one at once, with no fade. */
    public void setStepToFirst(boolean stepToFirst) {
        this.stepToFirst = stepToFirst;
    }

    public void setRankNumber(int rankNumber) {
        this.rankNumber = rankNumber;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    public void setBorder(float width, int color) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (width * getResources().getDisplayMetrics().density), color);
        setForeground(ring);
    }

    public void setUserInfo(UserInfo user) {
        showUserInfo(user, 0);
    }

    public void setUserInfo(UserInfo user, int style) {
        showUserInfo(user, style);
    }

    public void showUserInfo(UserInfo user, int style) {
        load(user == null ? null : user.headImg, user != null && user.isVip());
    }

    public void setUserInfo(KRoomUserInfo user) {
        load(user == null ? null : user.getAvatar(), user != null && user.isVip());
    }

    public void loadUser(KRoomUserInfo user, int style, boolean animate) {
        setUserInfo(user);
    }

    public void stopAnimation() {
        avatar.animate().cancel();
    }

    boolean isVipShown() {
        return vipShown;
    }

    private void load(String url, boolean vip) {
        vipShown = supportVip && vip;
        if (url == null || url.isEmpty()) {
            if (defaultRes != 0) avatar.setImageResource(defaultRes);
            else avatar.setImageDrawable(null);
            return;
        }
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request =
                Glide.with(avatar).load(url).transform(new CircleCrop());
        if (defaultRes != 0) request = request.placeholder(defaultRes).error(defaultRes);
        if (stepToFirst) request = request.dontAnimate();
        request.into(avatar);
    }
}
