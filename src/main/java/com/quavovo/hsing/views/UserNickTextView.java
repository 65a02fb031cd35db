package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import com.hou.ev.R;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;

/** A user's nick; vip and noble nicks are shown in bold. */
public class UserNickTextView extends HSingTextXView {
    private boolean vip;
    private boolean noble;
    private int nobleType;
    private boolean vipColor;
    private int defaultColor = 0xFFFFFFFF;

    public UserNickTextView(Context context) {
        super(context);
    }

    public UserNickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNick(String nick, boolean vip) {
        this.vip = vip;
        setText(nick);
        applyStyle();
    }

    public void setNoble(boolean noble, int nobleType) {
        this.noble = noble;
        this.nobleType = nobleType;
        applyStyle();
    }

    /** The nick's color for users with no vip color. */
    public void setDefaultColor(int color) {
        defaultColor = color;
        applyColor();
    }

    /** Vip users of the voice-game room get the vip nick color. */
    public void setTvColor(SyvaviaUser user) {
        vipColor = user != null && user.isVipUser();
        applyColor();
    }

    private void applyColor() {
        setTextColor(vipColor ? getResources().getColor(R.color.color_FFB505) : defaultColor);
    }

    public int getNobleType() {
        return nobleType;
    }

    private void applyStyle() {
        setTextWight(vip || noble ? FontWeight.BOLD : FontWeight.REGULAR);
    }
}
