package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The star voice round on a K room's main page: the play area, whose width the room layout gives
 * its message list, and the seats, tagged with their users' uids (a gift swoop flies to the seat
 * of its receiver). It keeps the room's song list and the callback told of a star's user.
 */
public class KroomStarVoiceLayout extends LinearLayout {

    public interface StarVoiceCallback {
        void onStarInfo(KRoomUserInfo starInfo);
    }

    private final FrameLayout playLayout;
    private final LinearLayout seatLayout;
    private DialogFragment songListFragment;
    private StarVoiceCallback starVoiceCallback;

    public KroomStarVoiceLayout(Context context) {
        this(context, null);
    }

    public KroomStarVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        playLayout = new FrameLayout(context);
        addView(playLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seatLayout = new LinearLayout(context);
        addView(seatLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getPlayLayoutWidth() {
        return playLayout.getWidth();
    }

    /** The on-screen centre of the seat of that user, or null when the user has no seat. */
    public int[] getSeatLocation(int uid) {
        return SeatViews.centreOf(seatLayout, uid);
    }

    public void setKRoomSongListFragment(DialogFragment songListFragment) {
        this.songListFragment = songListFragment;
    }

    public void setStarVoiceCallback(StarVoiceCallback starVoiceCallback) {
        this.starVoiceCallback = starVoiceCallback;
    }
}
