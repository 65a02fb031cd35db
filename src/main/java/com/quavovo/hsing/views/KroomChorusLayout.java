package com.quavovo.hsing.views;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The two singers of the current chorus mic on a K room's main page: slot 0 the main singer,
 * slot 1 the partner. refresh shows them again from the current mic, and hides the layout when
 * the mic is no chorus with a partner.
 */
public class KroomChorusLayout extends LinearLayout {

    private final TextView[] singerViews = new TextView[2];

    public KroomChorusLayout(Context context) {
        this(context, null);
    }

    public KroomChorusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < singerViews.length; i++) {
            singerViews[i] = new TextView(context);
            addView(singerViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void refresh() {
        KMicItem mic = KMicJNI.getCurrentMic();
        if (mic == null || mic.getPropers() == null || mic.getPropers().getChorus_v1() != 1 || mic.getPropers().getPartner_v1() <= 0) {
            setVisibility(GONE);
            return;
        }
        singerViews[0].setText(nickOf(mic.getUid()));
        singerViews[1].setText(nickOf(mic.getPropers().getPartner_v1()));
        setVisibility(VISIBLE);
    }

    private static String nickOf(int uid) {
        KRoomUserInfo user = KRoomDataHelper.getUserInfo(uid);
        return user != null ? user.getNick() : String.valueOf(uid);
    }

    /** The on-screen centre of a singer: 0 the main singer, 1 the partner. */
    public int[] getSingerLocation(int slot) {
        TextView singer = singerViews[slot];
        int[] location = new int[2];
        singer.getLocationOnScreen(location);
        location[0] += singer.getWidth() / 2;
        location[1] += singer.getHeight() / 2;
        return location;
    }
}
