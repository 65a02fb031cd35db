package com.quavovo.hsing.views;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;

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
    private boolean supportIdentity;
    private ImageView identityView;
    private boolean stepToFirst;
    private int rankNumber;
    private boolean vipShown;
    private boolean hasRankFrame;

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

    /** When set, the user's identity tag (mTagImg) shows over the avatar's bottom corner. */
    public void setSupportIdentity(boolean supportIdentity) {
        this.supportIdentity = supportIdentity;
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

    /** Whether a rank frame goes around the avatar. */
    public void setHasRankFrame(boolean hasRankFrame) {
        this.hasRankFrame = hasRankFrame;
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
        showIdentity(user == null ? null : user.mTagImg);
    }

    private void showIdentity(String tagImg) {
        if (!supportIdentity || tagImg == null || tagImg.isEmpty()) {
            if (identityView != null) identityView.setVisibility(GONE);
            return;
        }
        if (identityView == null) {
            identityView = new ImageView(getContext());
            addView(identityView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM | android.view.Gravity.END));
        }
        identityView.setVisibility(VISIBLE);
        Glide.with(identityView).load(tagImg).into(identityView);
    }

    /** Shows the avatar of a voice-game room user. */
    public void bindUser(SyvaviaUser user, int style) {
        load(user == null ? null : user.getAvatar(), user != null && user.isVipUser());
    }

    /** Back to the default picture, with no pendant. */
    public void reset() {
        avatar.setImageResource(defaultRes);
        setPendant(null);
    }

    public void setUserInfo(KRoomUserInfo user) {
        load(user == null ? null : user.getAvatar(), user != null && user.isVip());
    }

    public void loadUser(KRoomUserInfo user, int style, boolean animate) {
        setUserInfo(user);
    }

    /** Shows the bitmap as the avatar; null shows the default picture. */
    public void setAvatarBitmap(android.graphics.Bitmap bitmap) {
        if (bitmap == null) avatar.setImageResource(defaultRes);
        else avatar.setImageBitmap(bitmap);
    }

    /** Shows the picture resource as the avatar. */
    public void setAvatarResource(int resId) {
        avatar.setImageResource(resId);
    }

    /** The pendant (frame) over the avatar; null takes it off. */
    public void setPendant(String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(this).clear(this);
            setForeground(null);
            return;
        }
        Glide.with(this).load(url).into(new com.bumptech.glide.request.target.CustomViewTarget<HeadPortraitView, android.graphics.drawable.Drawable>(this) {
            @Override
            public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                setForeground(resource);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /** Shows the singer's avatar turning slowly, round after round, until stopAnimation. */
    public void startAnimation(KRoomUserInfo user) {
        setUserInfo(user);
        avatar.animate().cancel();
        turn();
    }

    private void turn() {
        avatar.animate().rotationBy(360f).setDuration(8000L)
                .setInterpolator(new android.view.animation.LinearInterpolator()).withEndAction(this::turn);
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
            Glide.with(avatar).clear(avatar);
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
