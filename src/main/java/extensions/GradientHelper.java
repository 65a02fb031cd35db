package extensions;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Builds gradient backgrounds for views. */
public final class GradientHelper {

    private GradientHelper() {
    }

    /** A new drawable, set as the view's background. */
    public static GradientDrawable newDrawable(View view) {
        GradientDrawable drawable = new GradientDrawable();
        view.setBackground(drawable);
        return drawable;
    }

    public static GradientDrawable gradient(GradientDrawable drawable, GradientDrawable.Orientation orientation, int startColor, int endColor) {
        drawable.setOrientation(orientation);
        drawable.setColors(new int[]{startColor, endColor});
        return drawable;
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    public static GradientDrawable applyCorners(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
