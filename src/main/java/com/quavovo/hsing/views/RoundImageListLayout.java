package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavovo.hsing.model.UserItem;

import java.util.List;

/**
 * A row of round pictures, one a user (the picture given, or a grey circle when it is null),
 * placed from the left or the right. With overlap each picture covers part of the one before it.
 */
public class RoundImageListLayout extends LinearLayout {

    public enum Alignment {
        LEFT, RIGHT
    }

    /**
     * size is each picture's side, spacing the gap between two (negative with overlap), and a
     * border of borderWidth in borderColor goes round each picture when borderWidth is above 0.
     */
    public RoundImageListLayout(Context context, List<UserItem> users, Drawable picture, boolean circle, boolean overlap,
                                Alignment alignment, int size, int spacing, int borderWidth, int borderColor) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity((alignment == Alignment.RIGHT ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        int count = users == null ? 0 : users.size();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(context);
            GradientDrawable frame = new GradientDrawable();
            frame.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            frame.setColor(Color.LTGRAY);
            if (borderWidth > 0) {
                frame.setStroke(borderWidth, borderColor);
            }
            image.setBackground(frame);
            if (picture != null) {
                image.setImageDrawable(picture);
            }
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.setMarginStart(overlap ? -spacing : spacing);
            }
            addView(image, params);
        }
    }
}
