/*
 * Shows an invite dialog for a friends-circle item and, when its button is tapped, sends a
 * Harmony.invite request for that item's song before closing. The item must be handed in through
 * showInvite before the dialog is shown, because the request reads it when the button is tapped.
 */
package com.quavovo.hsing.ui.harmony.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/** Invites the user's friends to sing a harmony over a work (Harmony.invite); the invite button sends it. */
public class HarmonyInviteDialog extends DialogFragment {
    private SongFriendsCircleItem item;

    /**
     * The item is stored before show(), so onCreateView and the tap handler can reach it. It lives
     * only in this field, not in the fragment's arguments.
     */
    public void showInvite(SongFriendsCircleItem item, FragmentManager manager) {
        this.item = item;
        show(manager, "HarmonyInviteDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fr_harmony_invite, container, false);
        TextView invite = new TextView(root.getContext());
        invite.setText(R.string.invite);
        // The dialog is dismissed right after sendInvite returns, whether or not a request was
        // made.
        invite.setOnClickListener(v -> {
            sendInvite();
            dismissAllowingStateLoss();
        });
        root.addView(invite);
        return root;
    }

    private void sendInvite() {
        // Without an item or its song there is no song id to send, so no request goes out.
        if (item == null || item.mSong == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("sid", item.mSong.getSongId());
        // The request passes no callback, so the server's answer is never read. The dialog does
        // not learn whether the invite took.
        HttpClient.request(ApiConfig.baseUrl, "Harmony.invite", HttpClient.HttpMethod.POST, params, null, 0, null);
    }
}
