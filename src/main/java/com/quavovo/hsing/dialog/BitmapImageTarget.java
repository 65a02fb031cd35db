/*
 * Glide target that, once a bitmap finishes loading, puts it into the picture view of the share
 * dialog's binding. The transition argument is ignored, so no animation runs.
 */
package com.quavovo.hsing.dialog;

import android.graphics.Bitmap;

import binding.DialogWebPicShareBinding;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public final class BitmapImageTarget extends SimpleTarget<Bitmap> {
    final DialogWebPicShareBinding binding;

    BitmapImageTarget(final DialogWebPicShareBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
        this.binding.ivPicture.setImageBitmap(bitmap);
    }
}
