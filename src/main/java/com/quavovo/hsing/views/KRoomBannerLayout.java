package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import room.RoomManager;

/**
 * The K room's banner by the host seat. Independent rooms, which have no host seat, don't show it.
 */
public class KRoomBannerLayout extends FrameLayout {

    public KRoomBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the banner out for the room's type. */
    public void refreshLayout() {
        setVisibility(RoomManager.getRoomType().isIndependentRoom() ? GONE : VISIBLE);
    }

    /** Drops the banner's content when the room closes. */
    public void release() {
        removeAllViews();
    }
}
