package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quavovo.hsing.model.UserInfo;

import java.util.List;

/**
 * A user's nick with its badges: the nick (in its own row, with the identity tag), then the rich
 * level icon. updateNickView and updateLevelViews show the values set.
 */
public class NickLayout extends LinearLayout {
    private final LinearLayout nickLayout;
    private final UserNickTextView nickTextView;
    private final ImageView identityView;
    private final ImageView richLevelView;
    private int defaultColor;
    private UserInfo userInfo;
    private int singerLevel;
    private int singerTitle;
    private int richLv;
    private List<Integer> recentMadelList;

    public NickLayout(Context context) {
        this(context, null);
    }

    public NickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nickLayout = new LinearLayout(context);
        nickLayout.setGravity(Gravity.CENTER_VERTICAL);
        nickTextView = new UserNickTextView(context);
        nickTextView.setSingleLine(true);
        identityView = new ImageView(context);
        identityView.setVisibility(GONE);
        nickLayout.addView(nickTextView);
        nickLayout.addView(identityView);
        addView(nickLayout);
        richLevelView = new ImageView(context);
        richLevelView.setVisibility(GONE);
        addView(richLevelView);
    }

    public UserNickTextView getNickTextView() {
        return nickTextView;
    }

    public LinearLayout getNickLayout() {
        return nickLayout;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Keeps the user and shows their nick. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        updateNickView();
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public void setSingerLevel(int singerLevel) {
        this.singerLevel = singerLevel;
    }

    public int getSingerTitle() {
        return singerTitle;
    }

    public void setSingerTitle(int singerTitle) {
        this.singerTitle = singerTitle;
    }

    public int getRichLv() {
        return richLv;
    }

    public void setRichLv(int richLv) {
        this.richLv = richLv;
    }

    public List<Integer> getRecentMadelList() {
        return recentMadelList;
    }

    public void setRecentMadelList(List<Integer> recentMadelList) {
        this.recentMadelList = recentMadelList;
    }

    /** Shows the user's nick in the default colour, bold for vips. */
    public void updateNickView() {
        if (userInfo == null) return;
        if (defaultColor != 0) nickTextView.setTextColor(defaultColor);
        nickTextView.setNick(userInfo.nick, userInfo.isVip());
        nickTextView.setNoble(userInfo.isNoble(), userInfo.nb_type);
    }

    /** Shows only the user's nick: no identity tag and no rich level. */
    public void setUserInfoNickOnly(UserInfo userInfo) {
        this.userInfo = userInfo;
        identityView.setVisibility(GONE);
        richLevelView.setVisibility(GONE);
        updateNickView();
    }

    /** The user's nick with their singer level, without the verified (V) tag. */
    public void setUserInfoAndSingerWithoutVTag(UserInfo userInfo) {
        this.userInfo = userInfo;
        identityView.setVisibility(GONE);
        if (userInfo != null) {
            singerLevel = userInfo.singerLv;
        }
        updateNickView();
        updateLevelViews();
    }

    /** The user's star level (polaris flag): shown as the nick's selected state when above 0. */
    public void setPolarisFlag(int starLevel) {
        nickTextView.setSelected(starLevel > 0);
    }

    /** Shows the rich level icon when the user has a rich level. */
    public void updateLevelViews() {
        int res = UserInfo.getRichLvResIdM(richLv);
        if (res != 0) {
            richLevelView.setImageResource(res);
            richLevelView.setVisibility(VISIBLE);
        } else {
            richLevelView.setVisibility(GONE);
        }
    }

    /** Shows the identity tag image; an empty url hides it. */
    public void setIdentity(String tagImg) {
        if (tagImg == null || tagImg.isEmpty()) {
            identityView.setVisibility(View.GONE);
            return;
        }
        identityView.setVisibility(View.VISIBLE);
        Glide.with(identityView).load(tagImg).into(identityView);
    }

    /** Forgets the user and hides the identity tag and the rich level. */
    public void reset() {
        userInfo = null;
        identityView.setVisibility(GONE);
        richLevelView.setVisibility(GONE);
    }

    /** White nick text, for dark backgrounds. */
    public void setLightStyle() {
        defaultColor = android.graphics.Color.WHITE;
        nickTextView.setTextColor(defaultColor);
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void setNick(String nick, boolean vip) {
        nickTextView.setNick(nick, vip);
    }

    /** Colours the nick as the user's noble type says. */
    public void setTvColor(UserInfo userInfo) {
        nickTextView.setNoble(userInfo.isNoble(), userInfo.nb_type);
    }

    public void setNoble(boolean noble, int nobleType) {
        nickTextView.setNoble(noble, nobleType);
    }
}
