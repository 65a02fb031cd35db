/*
 * Draws a shadow-like border around a frame layout's children by giving the layout a stroked
 * background and matching padding. Callers take the layout's single ShadowConfig, chain its
 * setters and then call commit(). The setters only store values, so nothing reaches the view until
 * commit() runs. Lengths are turned into pixels as each setter runs, so a later change of display
 * metrics does not alter values already set. Each commit() builds a new background from the
 * current values, which replaces the background set before.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ShadowLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class ShadowLayout extends FrameLayout {
    /**
     * One config per layout. As an inner class it reaches the layout's resources to convert units,
     * and in commit() it sets the layout's own background and padding.
     */
    private final ShadowConfig shadowConfig = new ShadowConfig();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowConfig getShadowConfig() {
        return shadowConfig;
    }

    /**
     * The shadow around the layout: blur, colour, offsets and spread (each with its unit, as
     * TypedValue.COMPLEX_UNIT_*), the corner radii and the sides it shows on; commit() applies it.
     */
    public class ShadowConfig {
        private float blurRadius;
        private int shadowColor = Color.BLACK;
        private float offsetX;
        private float offsetY;
        private float spread;
        private float[] cornerRadii;
        private boolean showLeft = true;
        private boolean showTop = true;
        private boolean showRight = true;
        private boolean showBottom = true;

        /**
         * Converts value from the given TypedValue unit to pixels with the current display
         * metrics. For example, 4 in COMPLEX_UNIT_DIP at density 2 gives 8 px.
         */
        private float px(int unit, float value) {
            return android.util.TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
        }

        public ShadowConfig setBlurRadius(int unit, float value) {
            blurRadius = px(unit, value);
            return this;
        }

        public ShadowConfig setShadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public ShadowConfig setOffsetX(int unit, float value) {
            offsetX = px(unit, value);
            return this;
        }

        public ShadowConfig setOffsetY(int unit, float value) {
            offsetY = px(unit, value);
            return this;
        }

        public ShadowConfig setSpread(int unit, float value) {
            spread = px(unit, value);
            return this;
        }

        public ShadowConfig setCornerRadii(float[] radii) {
            cornerRadii = radii;
            return this;
        }

        public ShadowConfig setShowLeft(boolean show) {
            showLeft = show;
            return this;
        }

        public ShadowConfig setShowTop(boolean show) {
            showTop = show;
            return this;
        }

        public ShadowConfig setShowRight(boolean show) {
            showRight = show;
            return this;
        }

        public ShadowConfig setShowBottom(boolean show) {
            showBottom = show;
            return this;
        }

        /** Draws the shadow as a stroke of the shadow colour on the shown sides, as wide as blur and spread. */
        public void commit() {
            GradientDrawable drawable = new GradientDrawable();
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            drawable.setStroke(Math.max(0, Math.round(blurRadius + spread)), shadowColor);
            // The stroke width, reused for the insets and the padding. Blur 4 px plus spread 2 px
            // gives 6, and a negative sum is kept at 0.
            int width = Math.max(0, Math.round(blurRadius + spread));
            LayerDrawable layers = new LayerDrawable(new Drawable[] {drawable});
            // A hidden side is inset by -width, which pushes that side's stroke outside the
            // layer's bounds. Shown sides stay at the edge.
            layers.setLayerInset(0, showLeft ? 0 : -width, showTop ? 0 : -width,
                    showRight ? 0 : -width, showBottom ? 0 : -width);
            setBackground(layers);
            // Shown sides pad the children by the stroke width so they sit inside it, and left and
            // top also add the rounded offset. Width 6 with offsetX 3.4 gives a left padding of 9,
            // and hidden sides get 0.
            setPadding(showLeft ? width + Math.round(offsetX) : 0, showTop ? width + Math.round(offsetY) : 0,
                    showRight ? width : 0, showBottom ? width : 0);
        }
    }
}
