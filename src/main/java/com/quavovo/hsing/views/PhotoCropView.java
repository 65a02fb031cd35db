/*
 * Draws a bitmap scaled to fit inside the view and centred, with a stroked crop frame centred over
 * it. frame() and fitScale() are shared by onDraw and getCroppedBitmap, so the crop matches what
 * is drawn. getCroppedBitmap maps the frame from view coordinates back to bitmap pixels.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop frame over its centre. The frame is widthFraction
 * of the view wide and ratio (height over width) times that high; getCroppedBitmap() returns the
 * part of the picture under it.
 */
public class PhotoCropView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private float ratio = 1f;
    private float widthFraction = 0.8f;

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void setCropRatio(float ratio, float widthFraction) {
        this.ratio = ratio;
        this.widthFraction = widthFraction;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    private RectF frame() {
        // For a 1000x800 view, widthFraction 0.8 and ratio 1: w = 800, h = 800, left = 100, top =
        // 0. A tall ratio can push top below 0, so the frame may reach past the view.
        float w = getWidth() * widthFraction;
        float h = w * ratio;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private float fitScale() {
        // The smaller scale keeps the whole bitmap inside the view. A 2000x1000 bitmap in 1000x800
        // gets min(0.5, 0.8) = 0.5 and is drawn 1000x500, offset 150 px down.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = fitScale();
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(bitmap, matrix, null);
        }
        // The frame is drawn even before a bitmap is set.
        canvas.drawRect(frame(), framePaint);
    }

    /** The part of the picture under the frame, or null before a picture is set. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // Before layout there is no frame to map, so the whole picture is returned uncropped.
            return bitmap;
        }
        float scale = fitScale();
        float offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
        RectF frame = frame();
        // Subtracting the offset and dividing by the scale turns view positions into bitmap
        // pixels. With the numbers above, left (100 - 0) / 0.5 = 200 and top (0 - 150) / 0.5 =
        // -300, which is clamped to 0. Left and top are capped at size - 1, so the first pixel
        // stays inside the bitmap.
        int left = clamp((int) ((frame.left - offsetX) / scale), bitmap.getWidth() - 1);
        int top = clamp((int) ((frame.top - offsetY) / scale), bitmap.getHeight() - 1);
        // Right (900 / 0.5 = 1800) and bottom ((800 - 150) / 0.5 = 1300, clamped to 1000) may
        // equal the size, because they are exclusive ends.
        int right = clamp((int) ((frame.right - offsetX) / scale), bitmap.getWidth());
        int bottom = clamp((int) ((frame.bottom - offsetY) / scale), bitmap.getHeight());
        // createBitmap needs a positive width and height, so a frame that collapses after clamping
        // still yields one pixel.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
