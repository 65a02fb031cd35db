package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The singers of a multi-KTV round on the main page of a K room in multi-KTV mode. It keeps the
 * room's song list and the callback that hears of a tap on a singer.
 */
public class KRoomMultiKtvView extends LinearLayout {

    public interface Callback {
        void onUserClick(KRoomUserInfo item);
    }

    private DialogFragment songListFragment;
    private Callback callback;

    public KRoomMultiKtvView(Context context) {
        this(context, null);
    }

    public KRoomMultiKtvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKRoomSongListFragment(DialogFragment songListFragment) {
        this.songListFragment = songListFragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
