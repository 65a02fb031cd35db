package com.quavovo.hsing.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import audio.AudioEngine;

/**
 * The muted preview of a live room in a list card: it shows the anchor's video while it plays and
 * lets it go on release.
 */
public class RtcPreview extends FrameLayout {

    private TextureView textureView;
    private int playingUid;

    public RtcPreview(Context context) {
        this(context, null);
    }

    public RtcPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(int uid) {
        release();
        textureView = new TextureView(getContext());
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playingUid = uid;
        AudioEngine.Companion.getInstance().setRemoteView(textureView, uid);
    }

    public void release() {
        if (textureView != null) {
            AudioEngine.Companion.getInstance().setRemoteView(null, playingUid);
            removeView(textureView);
            textureView = null;
            playingUid = 0;
        }
    }
}
