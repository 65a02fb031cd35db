/*
 * Reveals the gift-card dialog's content once its loading animation finishes, working only on the
 * binding passed in at construction.
 */
package com.quavovo.hsing.dialog.share;

import com.opensource.svgaplayer.SVGACallback;

import hh.ViewUtils;

import databinding.DialogShareGiftAchievementCardBinding;

/**
 * 加载动画播放完后显示分享内容
 */
public final class SvgaLoadingCallback implements SVGACallback {

    final DialogShareGiftAchievementCardBinding binding;

    SvgaLoadingCallback(DialogShareGiftAchievementCardBinding binding) {
        this.binding = binding;
    }

    /**
     * Shows the four views that initSvgaLoading hid, then calls ViewUtils.collapse on the
     * animation view. The other callbacks do nothing.
     */
    @Override
    public void onFinished() {
        ViewUtils.show(binding.ivClose);
        ViewUtils.show(binding.tvTitle);
        ViewUtils.show(binding.clQrCode);
        ViewUtils.show(binding.shareChannel);
        ViewUtils.collapse(binding.svgaPrint);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }
}
