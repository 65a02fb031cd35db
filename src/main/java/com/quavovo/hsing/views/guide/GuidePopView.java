package com.quavovo.hsing.views.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A guide bubble: a text in a rounded box, with an arrow on one of its sides pointing at what it
 * explains. The arrow sits in the middle of its side unless a triangle margin moves it to the
 * start or the end.
 */
public class GuidePopView extends FrameLayout {
    private static final int THEME_COLOR = 0xFF6A3DE8;

    private final LinearLayout contentView;
    private final TextView guideTextView;
    private final TriangleView topArrow;
    private final TriangleView bottomArrow;
    private final TriangleView leftArrow;
    private final TriangleView rightArrow;
    private final GradientDrawable bubble = new GradientDrawable();
    private ValueAnimator animator;

    public GuidePopView(Context context) {
        this(context, null);
    }

    public GuidePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideTextView = new TextView(context);
        guideTextView.setTextColor(Color.WHITE);
        guideTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView = new LinearLayout(context);
        contentView.setPadding(dp(12), dp(8), dp(12), dp(8));
        contentView.addView(guideTextView);
        bubble.setCornerRadius(dp(8));
        contentView.setBackground(bubble);

        topArrow = new TriangleView(context, Gravity.TOP);
        bottomArrow = new TriangleView(context, Gravity.BOTTOM);
        leftArrow = new TriangleView(context, Gravity.START);
        rightArrow = new TriangleView(context, Gravity.END);

        LinearLayout middle = new LinearLayout(context);
        middle.setGravity(Gravity.CENTER_VERTICAL);
        middle.addView(leftArrow, new LinearLayout.LayoutParams(dp(6), dp(12)));
        middle.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        middle.addView(rightArrow, new LinearLayout.LayoutParams(dp(6), dp(12)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams topLp = new LinearLayout.LayoutParams(dp(12), dp(6));
        topLp.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(topArrow, topLp);
        column.addView(middle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(dp(12), dp(6));
        bottomLp.gravity = Gravity.CENTER_HORIZONTAL;
        column.addView(bottomArrow, bottomLp);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGuidePopTint(THEME_COLOR);
        showTopArrow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        guideTextView.setText(text);
    }

    public void setText(int resId) {
        guideTextView.setText(resId);
    }

    public TextView getGuideTextView() {
        return guideTextView;
    }

    /** The look of a tip above what it points at: the arrow at the bottom. */
    public void init() {
        showBottomArrow();
    }

    /** Wraps the text at this width in pixels. */
    public void setTextMaxWidth(int maxWidth) {
        guideTextView.setMaxWidth(maxWidth);
    }

    /** The rounded box that holds the text. */
    public ViewGroup getContentView() {
        return contentView;
    }

    /** The second look: a white bubble with dark text, for light backgrounds. */
    public void applyAlternateStyle() {
        guideTextView.setTextColor(0xFF333333);
        setGuidePopTint(Color.WHITE);
    }

    /** Colours the bubble and its arrows. */
    public void setGuidePopTint(int color) {
        bubble.setColor(color);
        for (TriangleView arrow : new TriangleView[]{topArrow, bottomArrow, leftArrow, rightArrow}) {
            arrow.setColor(color);
        }
    }

    private void showOnly(TriangleView shown) {
        for (TriangleView arrow : new TriangleView[]{topArrow, bottomArrow, leftArrow, rightArrow}) {
            arrow.setVisibility(arrow == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showTopArrow() {
        showOnly(topArrow);
    }

    public void showBottomArrow() {
        showOnly(bottomArrow);
    }

    public void showArrowTop() {
        showTopArrow();
    }

    public void showArrowBottom() {
        showBottomArrow();
    }

    public void showLeftArrow() {
        showOnly(leftArrow);
    }

    public void showRightArrow() {
        showOnly(rightArrow);
    }

    /** Moves the top and bottom arrows to the start, the margin in dp from the bubble's start. */
    public void setTriangleMarginStart(int marginDp) {
        placeArrows(Gravity.START, marginDp);
    }

    /** Moves the top and bottom arrows to the end, the margin in dp from the bubble's end. */
    public void setTriangleMarginEnd(int marginDp) {
        placeArrows(Gravity.END, marginDp);
    }

    /** A round avatar (the picture at url) before the text. */
    public void setAvatar(String url) {
        android.widget.ImageView avatar = new android.widget.ImageView(getContext());
        int size = dp(24);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMarginEnd(dp(6));
        contentView.addView(avatar, 0, lp);
        com.bumptech.glide.Glide.with(avatar).load(url).circleCrop().into(avatar);
    }

    /** setTriangleMarginEnd, the margin in pixels. */
    public void setTriangleMarginEndPx(int marginPx) {
        placeArrowsPx(Gravity.END, marginPx);
    }

    private void placeArrows(int gravity, int marginDp) {
        placeArrowsPx(gravity, dp(marginDp));
    }

    private void placeArrowsPx(int gravity, int marginPx) {
        for (TriangleView arrow : new TriangleView[]{topArrow, bottomArrow}) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            lp.gravity = gravity;
            lp.setMarginStart(gravity == Gravity.START ? marginPx : 0);
            lp.setMarginEnd(gravity == Gravity.END ? marginPx : 0);
            arrow.setLayoutParams(lp);
        }
    }

    /**
     * Bobs the bubble: the listener gets an int offset going 0 to 5dp and back each second, until
     * the view leaves its window.
     */
    public void setAnimation(ValueAnimator.AnimatorUpdateListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, dp(5), 0);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /** Stops the bob of setAnimation, leaving the bubble where it started. */
    public void reset() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** A filled triangle pointing out of the bubble on the given side. */
    private static final class TriangleView extends View {
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.Path path = new android.graphics.Path();
        private final int side;

        TriangleView(Context context, int side) {
            super(context);
            this.side = side;
        }

        void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int s = side;
            if (s == Gravity.START) {
                s = rtl ? Gravity.RIGHT : Gravity.LEFT;
            } else if (s == Gravity.END) {
                s = rtl ? Gravity.LEFT : Gravity.RIGHT;
            }
            if (s == Gravity.TOP) {
                path.moveTo(0, h);
                path.lineTo(w / 2, 0);
                path.lineTo(w, h);
            } else if (s == Gravity.BOTTOM) {
                path.moveTo(0, 0);
                path.lineTo(w / 2, h);
                path.lineTo(w, 0);
            } else if (s == Gravity.LEFT) {
                path.moveTo(w, 0);
                path.lineTo(0, h / 2);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w, h / 2);
                path.lineTo(0, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
