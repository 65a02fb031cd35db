/*
 * An image view whose picture comes from a URL, handed to the app's image loader with its avatar
 * options. The loader, not this view, does the loading and shaping.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import image.ImageLoader;
import image.ImageOptions;

/** A user's round avatar, loaded from its address. */
public class GiftSenderView extends AppCompatImageView {

    public GiftSenderView(Context context) {
        super(context);
    }

    public GiftSenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarUrl(String url) {
        ImageLoader.getInstance().loadImage(this, url, ImageOptions.AVATAR);
    }
}
