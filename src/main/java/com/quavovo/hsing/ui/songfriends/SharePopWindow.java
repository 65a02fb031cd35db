/*
 * Shows a focusable pop-up with an optional title row and a single share row. A tap on share first
 * hands the listener a ShareItem of the outside type, then opens the system chooser with a link
 * built from the work's song id and from, then dismisses. Every dismissal reports to the close
 * callback with null.
 */
package com.quavovo.hsing.ui.songfriends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.function.Consumer;

import app.util.ApiConfig;

/**
 * The share panel of a work page: the work's title (with showExtra) and the share channel, which
 * hands the work's link to the system's share sheet. The page hears the channel chosen and the
 * panel's closing.
 */
class SharePopWindow extends PopupWindow {
    private final Activity activity;
    private final SongFriendsCircleItem item;
    /**
     * Added to the shared link as its from parameter.
     */
    private final int from;
    private final TextView titleView;
    /**
     * Either listener may stay null; then nothing hears that event.
     */
    private Consumer<ShareItem> onShareItemClickListener;
    private Consumer<Object> onCloseCallback;

    SharePopWindow(Activity activity, SongFriendsCircleItem item, int from) {
        // The final true makes the window focusable, so it takes key input such as back.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.item = item;
        this.from = from;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        // Hidden until setShowExtra(true) shows it.
        titleView.setVisibility(View.GONE);
        // With no item or song, the title stays empty.
        if (item != null && item.mSong != null) {
            titleView.setText(item.mSong.getSongName());
        }
        TextView share = new TextView(activity);
        share.setText(R.string.share);
        share.setOnClickListener(v -> share());
        root.addView(titleView);
        root.addView(share);
        setOutsideTouchable(true);
        // This runs on every dismissal, including the one share() makes, so the close callback
        // also follows a share.
        setOnDismissListener(() -> {
            if (onCloseCallback != null) {
                onCloseCallback.accept(null);
            }
        });
    }

    void setShowExtra(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void setOnShareItemClickListener(Consumer<ShareItem> listener) {
        onShareItemClickListener = listener;
    }

    void setOnCloseCallback(Consumer<Object> callback) {
        onCloseCallback = callback;
    }

    private void share() {
        ShareItem shareItem = new ShareItem();
        // The listener hears the choice before the chooser opens.
        shareItem.mType = ShareItem.TYPE_OUTSIDE;
        if (onShareItemClickListener != null) {
            onShareItemClickListener.accept(shareItem);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // With no item or song, the link still goes out, with song id 0.
        int songId = item != null && item.mSong != null ? item.mSong.getSongId() : 0;
        // For example, song 42 and from 3 give baseUrl + "?song_id=42&from=3".
        send.putExtra(Intent.EXTRA_TEXT, ApiConfig.baseUrl + "?song_id=" + songId + "&from=" + from);
        activity.startActivity(Intent.createChooser(send, null));
        // This dismisses the panel, which fires the close callback.
        dismiss();
    }
}
