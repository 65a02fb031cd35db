/* Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, JitPack only): an ImageView that
   "plays" its SVGADrawable by running through the loop count and calling the callback; nothing is drawn. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the drawable set: a finite loop count ends at once with onFinished; 0 loops forever. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        animating = true;
        if (loops > 0) {
            post(() -> {
                if (!animating) return;
                animating = false;
                if (callback != null) callback.onFinished();
            });
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (callback != null) callback.onStep(frame, 0);
        if (andPlay) startAnimation();
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        boolean was = animating;
        animating = false;
        if (clear) setImageDrawable(null);
        if (was && callback != null) callback.onFinished();
    }

    public void clear() {
        animating = false;
        setImageDrawable(null);
    }
}
