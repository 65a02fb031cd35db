/*
 * Builds a harmony card in code on top of layout_harmony_info. It shows the singer's nickname, the
 * work's name when a song is known, and an invite button. The button passes the work to an
 * OnInviteListener, then closes the card. Set the harmony, song and listener through showInfo (or
 * showHarmony) and setOnInviteListener before the view is created; onCreateView reads only those
 * fields.
 */
package com.quavovo.hsing.ui.harmony.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.harmony.model.Harmony;

/** A harmony's card on a work page: who sang it, over which work; the invite button invites others to sing one. */
public class HarmonyInfoDialog extends DialogFragment {

    /** Hears the invite button. */
    public interface OnInviteListener {
        void onInvite(SongFriendsCircleItem item);
    }

    private Harmony harmony;
    private SongFriendsCircleItem song;
    private OnInviteListener onInviteListener;

    public void setOnInviteListener(OnInviteListener listener) {
        onInviteListener = listener;
    }

    /**
     * An alias for showInfo with the same arguments.
     */
    public void showHarmony(Harmony harmony, SongFriendsCircleItem song, FragmentManager manager, String tag) {
        showInfo(harmony, song, manager, tag);
    }

    public void showInfo(Harmony harmony, SongFriendsCircleItem song, FragmentManager manager, String tag) {
        this.harmony = harmony;
        this.song = song;
        // A null tag falls back to the class name, so the fragment can always be found under a
        // known tag.
        show(manager, tag != null ? tag : "HarmonyInfoDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.layout_harmony_info, container, false);
        LinearLayout column = new LinearLayout(root.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView singer = new TextView(root.getContext());
        // The singer row is always added. It stays empty when the harmony or its user info is
        // missing.
        if (harmony != null && harmony.getUserInfo() != null) {
            singer.setText(harmony.getUserInfo().nick);
        }
        column.addView(singer);
        // The work row is added only when both the item and its song exist, so the card may have
        // just the singer and invite rows.
        if (song != null && song.mSong != null) {
            TextView work = new TextView(root.getContext());
            work.setText(song.mSong.getSongName());
            column.addView(work);
        }
        TextView invite = new TextView(root.getContext());
        invite.setText(R.string.invite);
        // The listener receives the stored item, which may be null, and the card closes even when
        // no listener is set.
        invite.setOnClickListener(v -> {
            if (onInviteListener != null) {
                onInviteListener.onInvite(song);
            }
            dismissAllowingStateLoss();
        });
        column.addView(invite);
        root.addView(column);
        return root;
    }
}
