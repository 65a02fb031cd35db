package com.quavovo.hsing.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A card flip about the vertical axis from one page to another: the first half turns the shown
 * page away, at the middle the pages swap (the first is hidden, the second shown), and the second
 * half turns the new page in. reverse() flips from the second page back to the first.
 */
public class RotateAnimation2 extends Animation {
    private final View fromView;
    private final View toView;
    private boolean reversed;
    private boolean swapped;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public RotateAnimation2(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(500);
    }

    public void reverse() {
        reversed = !reversed;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
        swapped = false;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees;
        if (interpolatedTime < 0.5f) {
            degrees = 180f * interpolatedTime;
        } else {
            if (!swapped) {
                swapped = true;
                (reversed ? toView : fromView).setVisibility(View.GONE);
                (reversed ? fromView : toView).setVisibility(View.VISIBLE);
            }
            degrees = 180f * interpolatedTime - 180f;
        }
        if (reversed) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
