/*
 * Lays out a MagicCameraView, created with this layout, so that it fills the whole FrameLayout;
 * callers reach the preview through the final cameraView field.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.seu.magicfilter.widget.MagicCameraView;

/** Holds the singer's filtered camera preview, filling the layout. */
public class MagicCameraLayout extends FrameLayout {

    public final MagicCameraView cameraView;

    public MagicCameraLayout(Context context) {
        super(context);
        cameraView = new MagicCameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
