package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * The frame that shows a link seat's rtc video: it holds one texture view, the local preview's
 * (local) or a remote user's, made on first use and replaced when the other kind is asked for.
 */
public class LiveRtcLinkView extends FrameLayout {

    private TextureView textureView;
    private boolean local;

    public LiveRtcLinkView(Context context) {
        this(context, null);
    }

    public LiveRtcLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureView getTextureView(boolean local) {
        if (textureView == null || this.local != local) {
            removeAllViews();
            textureView = new TextureView(getContext());
            this.local = local;
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return textureView;
    }

    public TextureView createView(boolean local) {
        return getTextureView(local);
    }
}
