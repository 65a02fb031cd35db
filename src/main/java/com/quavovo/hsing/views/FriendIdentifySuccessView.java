package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.FriendshipHelper;
import app.util.StringFormatter;

/**
 * The banner of a K room's friendship pairing: a pair bound (identify) or ended. show() puts it up
 * for a few seconds.
 */
public class FriendIdentifySuccessView extends FrameLayout {
    private static final long SHOW_TIME = 3000L;
    private final TextView content;
    private final Runnable hide = () -> setVisibility(GONE);

    public FriendIdentifySuccessView(Context context) {
        this(context, null);
    }

    public FriendIdentifySuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new TextView(context);
        addView(content);
        setVisibility(GONE);
    }

    /** The pair uidA and uidB (nickA, nickB) bound a friendship of the type. */
    public void setIdentifyContent(int uidA, int uidB, String nickA, String nickB, int type) {
        content.setText(StringFormatter.format(HSingApplication.getAppString(R.string.friend_identify_success), nickA, nickB,
                FriendshipHelper.Companion.getFriendshipText(type)));
    }

    /** A friendship of the type ended. */
    public void setEndContent(int type) {
        content.setText(StringFormatter.format(HSingApplication.getAppString(R.string.friend_im_del_tips),
                FriendshipHelper.Companion.getFriendshipText(type)));
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
