/*
 * A TextureView that is its own SurfaceTextureListener: each available SurfaceTexture is wrapped
 * in a Surface for the player, handed to the listener, and released when the texture is destroyed.
 * getSurface returns null before the texture is available and after it is destroyed. setRatio ties
 * the measured height to the measured width.
 */
package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view an rtmp stream plays on. Its surface is there once the texture is available; the
 * available listener hears of it then. A ratio above 0 keeps the height at width * ratio / 100,
 * -1 fills the frame.
 */
public class RtmpTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private Surface surface;
    private Function1<Surface, Unit> availableListener;
    /**
     * -1, like any value of 0 or below, leaves the measured size as the parent gave it.
     */
    private int ratio = -1;

    public RtmpTextureView(Context context) {
        this(context, null);
    }

    public RtmpTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again, so the new ratio takes effect.
        requestLayout();
    }

    public Surface getSurface() {
        return surface;
    }

    public void setAvailableListener(Function1<Surface, Unit> listener) {
        this.availableListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            // Integer math: width 1080 with ratio 56 gives 60480 / 100 = 604 px high, the fraction
            // dropped.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * ratio / 100);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A listener set after the texture became available is not called; its owner reads
        // getSurface instead.
        if (availableListener != null) {
            availableListener.invoke(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, after the Surface
        // wrapping it is released just above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
