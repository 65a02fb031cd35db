/*
 * A frame view built in code, with a gift image centred and its price text along the bottom.
 * setGift fills both, and a tap on the frame runs whatever callback was last passed to
 * setClickCallback.
 */
package com.quavovo.hsing.function.worldboss.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The quick button that sends the gift hitting the world boss: its image and price. */
public class BossGiftQuicklyButtonView extends FrameLayout {

    private final ImageView giftImage;
    private final TextView priceText;
    private Function0<Unit> clickCallback;

    public BossGiftQuicklyButtonView(Context context) {
        this(context, null);
    }

    public BossGiftQuicklyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftImage = new ImageView(context);
        addView(giftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        priceText = new TextView(context);
        addView(priceText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            // Taps are ignored when no callback is set or it was set to null, rather than failing.
            if (clickCallback != null) {
                clickCallback.invoke();
            }
        });
    }

    public void setGift(String image, int price) {
        ImageLoader.getInstance().display(giftImage, image, null);
        // The price is shown as a bare integer with no currency or formatting; for example, 520
        // becomes "520".
        priceText.setText(String.valueOf(price));
    }

    public void setClickCallback(Function0<Unit> callback) {
        this.clickCallback = callback;
    }
}
