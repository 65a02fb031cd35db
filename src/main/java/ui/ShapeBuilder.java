package ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Shapes a view's background: of gives the view a plain shape, solidColor fills it, cornerRadius rounds it. */
public final class ShapeBuilder {
    private final GradientDrawable shape = new GradientDrawable();

    private ShapeBuilder(View view) {
        view.setBackground(shape);
    }

    public static ShapeBuilder of(View view) {
        return new ShapeBuilder(view);
    }

    public static ShapeBuilder solidColor(ShapeBuilder builder, int color) {
        builder.shape.setColor(color);
        return builder;
    }

    public static ShapeBuilder cornerRadius(ShapeBuilder builder, float radius) {
        builder.shape.setCornerRadius(radius);
        return builder;
    }
}
