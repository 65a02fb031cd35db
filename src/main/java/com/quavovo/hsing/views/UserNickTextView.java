package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

/** A user's nick; vip and noble nicks are shown in bold. */
public class UserNickTextView extends HSingTextXView {
    private boolean vip;
    private boolean noble;
    private int nobleType;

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

    public int getNobleType() {
        return nobleType;
    }

    private void applyStyle() {
        setTextWight(vip || noble ? FontWeight.BOLD : FontWeight.REGULAR);
    }
}
