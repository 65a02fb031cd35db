/*
 * Builds a rectangle GradientDrawable for one view and sets it as that view's background. A helper
 * is made for the view through a static factory or any Builder alias. Each setter changes the
 * helper's one drawable and then sets it on the view again, so calls chain and their effects add
 * up until a later call replaces them. Sizes come as Number, so Int, Float or Double all pass;
 * radii are read as float and stroke widths as int.
 */
package app.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Shape backgrounds built in code: a helper bound to a view sets a GradientDrawable (solid or
 * gradient fill, corner radius, stroke) as the view's background. Each setter returns the helper.
 */
public class ViewBackgroundHelper {

    /**
     * Every alias field below holds this one stateless Companion, so each of its methods only
     * creates a new helper for the view it is given.
     */
    public static final Companion Companion = new Companion();
    public static final Builder builder = Companion;
    public static final Builder BUILDER = Companion;
    public static final Builder FACTORY = Companion;
    public static final Builder DEFAULT = Companion;
    public static final Builder instance = Companion;
    public static final Builder shape = Companion;

    /** Binds a helper to a view. */
    public static class Builder {
        /**
         * All eight Builder methods do the same thing: each returns a fresh helper with its own
         * drawable, never one shared with an earlier helper on the same view.
         */
        public ViewBackgroundHelper of(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper with(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper forView(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper from(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper bind(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper attach(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper on(View view) {
            return new ViewBackgroundHelper(view);
        }

        public ViewBackgroundHelper background(View view) {
            return new ViewBackgroundHelper(view);
        }
    }

    public static final class Companion extends Builder {
    }

    /**
     * Static forms of the Builder methods. Two helpers made for one view each own a drawable, so
     * the last setter call made on either of them decides the background.
     */
    public static ViewBackgroundHelper of(View view) {
        return new ViewBackgroundHelper(view);
    }

    public static ViewBackgroundHelper with(View view) {
        return new ViewBackgroundHelper(view);
    }

    public static ViewBackgroundHelper forView(View view) {
        return new ViewBackgroundHelper(view);
    }

    public static ViewBackgroundHelper from(View view) {
        return new ViewBackgroundHelper(view);
    }

    public static ViewBackgroundHelper bind(View view) {
        return new ViewBackgroundHelper(view);
    }

    public static ViewBackgroundHelper background(View view) {
        return new ViewBackgroundHelper(view);
    }

    private final View view;
    /**
     * Each setter changes this drawable and apply() sets it on the view again, so the settings
     * build up across calls.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    public ViewBackgroundHelper(View view) {
        this.view = view;
        // The shape is fixed before any setter runs, because GradientDrawable honors corner radii
        // only for rectangles.
        drawable.setShape(GradientDrawable.RECTANGLE);
    }

    private ViewBackgroundHelper apply() {
        // With a null view the settings still build up in the drawable but nothing is shown; the
        // helper is returned either way, so chains keep working.
        if (view != null) {
            view.setBackground(drawable);
        }
        return this;
    }

    public ViewBackgroundHelper solid(int color, Number radius) {
        // setColor turns the drawable into a single color, so a gradient set earlier on this
        // helper is dropped; setCornerRadius rounds all four corners alike. Example:
        // solid(0xFFFFFFFF, 8) gives a white rectangle with 8-pixel corners. A null radius throws
        // at floatValue.
        drawable.setColor(color);
        drawable.setCornerRadius(radius.floatValue());
        return apply();
    }

    /**
     * This method and the six below it take the same arguments and only forward to solid(color,
     * radius).
     */
    public ViewBackgroundHelper setSolid(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper fill(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper setSolidColor(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper setBackground(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper color(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper applySolid(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper setRoundedColor(int color, Number radius) {
        return solid(color, radius);
    }

    public ViewBackgroundHelper solid(int color, Number radius, Number strokeWidth, int strokeColor) {
        drawable.setColor(color);
        drawable.setCornerRadius(radius.floatValue());
        // intValue truncates the width, so 1.5 gives a 1-pixel stroke and 0.9 gives 0.
        drawable.setStroke(strokeWidth.intValue(), strokeColor);
        return apply();
    }

    /**
     * These four methods only forward to the four-argument solid.
     */
    public ViewBackgroundHelper setSolid(int color, Number radius, Number strokeWidth, int strokeColor) {
        return solid(color, radius, strokeWidth, strokeColor);
    }

    public ViewBackgroundHelper solidWithStroke(int color, Number radius, Number strokeWidth, int strokeColor) {
        return solid(color, radius, strokeWidth, strokeColor);
    }

    public ViewBackgroundHelper fillWithStroke(int color, Number radius, Number strokeWidth, int strokeColor) {
        return solid(color, radius, strokeWidth, strokeColor);
    }

    public ViewBackgroundHelper stroke(int color, Number radius, Number strokeWidth, int strokeColor) {
        return solid(color, radius, strokeWidth, strokeColor);
    }

    /**
     * Changes only the stroke; the fill, gradient and corners set earlier stay. The stroke color
     * comes first and the width second, the reverse of their order in the four-argument solid.
     */
    public ViewBackgroundHelper stroke(int strokeColor, Number strokeWidth) {
        drawable.setStroke(strokeWidth.intValue(), strokeColor);
        return apply();
    }

    /**
     * border, setBorder and setStroke repeat stroke(color, width) step for step.
     */
    public ViewBackgroundHelper border(int strokeColor, Number strokeWidth) {
        drawable.setStroke(strokeWidth.intValue(), strokeColor);
        return apply();
    }

    public ViewBackgroundHelper setBorder(int strokeColor, Number strokeWidth) {
        drawable.setStroke(strokeWidth.intValue(), strokeColor);
        return apply();
    }

    public ViewBackgroundHelper setStroke(int strokeColor, Number strokeWidth) {
        drawable.setStroke(strokeWidth.intValue(), strokeColor);
        return apply();
    }

    /** colors run along the orientation; type is the GradientDrawable type (0 linear). */
    public ViewBackgroundHelper gradient(int[] colors, GradientDrawable.Orientation orientation, int type, Number radius,
                                    Number strokeWidth, int strokeColor) {
        // setColors switches the drawable to a gradient and replaces a single color set by solid;
        // with LEFT_RIGHT and {red, blue} it runs from red at the left edge to blue at the right.
        drawable.setColors(colors);
        drawable.setOrientation(orientation);
        drawable.setGradientType(type);
        drawable.setCornerRadius(radius.floatValue());
        // A width that truncates to 0 or less skips setStroke, so a stroke set earlier on this
        // helper stays; gradient(colors, LEFT_RIGHT, 0, 8, 0, 0) keeps an earlier 2-pixel border.
        if (strokeWidth.intValue() > 0) {
            drawable.setStroke(strokeWidth.intValue(), strokeColor);
        }
        return apply();
    }

    /** colors run along the orientation; type is the GradientDrawable type (0 linear). */
    public ViewBackgroundHelper setGradient(int[] colors, GradientDrawable.Orientation orientation, int type, Number radius,
                                    Number strokeWidth, int strokeColor) {
        // Same steps as gradient().
        drawable.setColors(colors);
        drawable.setOrientation(orientation);
        drawable.setGradientType(type);
        drawable.setCornerRadius(radius.floatValue());
        if (strokeWidth.intValue() > 0) {
            drawable.setStroke(strokeWidth.intValue(), strokeColor);
        }
        return apply();
    }

    /** colors run along the orientation; type is the GradientDrawable type (0 linear). */

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public ViewBackgroundHelper corners(Number topLeft, Number topRight, Number bottomRight, Number bottomLeft) {
        // setCornerRadii takes eight values, an x and a y radius for each corner, so each radius
        // is written twice, clockwise from the top-left. corners(12, 12, 0, 0) gives
        // {12,12,12,12,0,0,0,0} and rounds only the top.
        float tl = topLeft.floatValue(), tr = topRight.floatValue(), br = bottomRight.floatValue(), bl = bottomLeft.floatValue();
        // These radii replace the single radius from solid or setCornerRadius; whichever of the
        // two is set last decides the corners.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return apply();
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public ViewBackgroundHelper setCorners(Number topLeft, Number topRight, Number bottomRight, Number bottomLeft) {
        float tl = topLeft.floatValue(), tr = topRight.floatValue(), br = bottomRight.floatValue(), bl = bottomLeft.floatValue();
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return apply();
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public ViewBackgroundHelper radii(Number topLeft, Number topRight, Number bottomRight, Number bottomLeft) {
        float tl = topLeft.floatValue(), tr = topRight.floatValue(), br = bottomRight.floatValue(), bl = bottomLeft.floatValue();
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return apply();
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public ViewBackgroundHelper radius(Number topLeft, Number topRight, Number bottomRight, Number bottomLeft) {
        float tl = topLeft.floatValue(), tr = topRight.floatValue(), br = bottomRight.floatValue(), bl = bottomLeft.floatValue();
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return apply();
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public ViewBackgroundHelper setCornerRadii(Number topLeft, Number topRight, Number bottomRight, Number bottomLeft) {
        float tl = topLeft.floatValue(), tr = topRight.floatValue(), br = bottomRight.floatValue(), bl = bottomLeft.floatValue();
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return apply();
    }

    public ViewBackgroundHelper setCornerRadius(Number radius) {
        // Rounds all four corners alike and drops any per-corner radii; setRadius and applyCorner
        // do the same.
        drawable.setCornerRadius(radius.floatValue());
        return apply();
    }

    public ViewBackgroundHelper setRadius(Number radius) {
        drawable.setCornerRadius(radius.floatValue());
        return apply();
    }

    public ViewBackgroundHelper applyCorner(Number radius) {
        drawable.setCornerRadius(radius.floatValue());
        return apply();
    }

}
