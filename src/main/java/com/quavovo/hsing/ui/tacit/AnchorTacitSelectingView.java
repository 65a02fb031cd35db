/*
 * Banner view showing a user's nick and avatar with a per-second countdown for tacit gift
 * selection. startCountdown sets the user and restarts an AnchorTacitCountDownTimer. Its ticks
 * write the whole seconds left into remainingSeconds and the countdown text, and its finish calls
 * the RemoveListener. After setClickJump, a tap copies remainingSeconds into the gift info and
 * opens the tacit select dialog, so the dialog starts from the banner's time left. Detaching from
 * the window cancels the timer.
 */
package com.quavovo.hsing.ui.tacit;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import image.ImageLoader;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.WrapTacitGiftInfo;

import dl.RemoveListener;

import databinding.FrAnchorTacitGiftSelectingBinding;

import app.coroutines.LiveDialogHelperProvider;

import app.util.Analytics;

public final class AnchorTacitSelectingView extends ConstraintLayout {
    private FrAnchorTacitGiftSelectingBinding mBinding;
    private CountDownTimer countDownTimer;
    private RemoveListener removeListener;

    /**
     * Whole seconds left as of the last tick. It stays 0 until the first tick, so a click before
     * any countdown passes 0.
     */
    private long remainingSeconds;

    public AnchorTacitSelectingView(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        // Inflates the layout attached to this view and keeps the binding for later text and image
        // updates.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fr_anchor_tacit_gift_selecting, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026           true\n        )");
        this.mBinding = (FrAnchorTacitGiftSelectingBinding) inflate;
        setupViews();
    }

    private final void setupViews() {
    }

    @SensorsDataInstrumented
    private static final void onGiftBannerClick(WrapTacitGiftInfo info, AnchorTacitSelectingView selectingView, View view) {
        Intrinsics.checkNotNullParameter(info, "$info");
        // Seconds are narrowed to int for the gift info. Example: a last tick with 7400 ms left
        // stored 7, so the dialog gets 7.
        info.setCountdown((int) selectingView.remainingSeconds);
        LiveDialogHelperProvider.getLiveDialogHelper().showTacitSelect(info);
        Analytics.track("match_gift_banner_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final FrAnchorTacitGiftSelectingBinding getMBinding() {
        return this.mBinding;
    }

    public final RemoveListener getRemoveListener() {
        return this.removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks and the finish callback once the view leaves the
        // window. The field is cleared so a later startCountdown starts fresh.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    public final void setClickJump(final WrapTacitGiftInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        setOnClickListener(view -> AnchorTacitSelectingView.onGiftBannerClick(info, AnchorTacitSelectingView.this, view));
    }

    public final void setMBinding(FrAnchorTacitGiftSelectingBinding frAnchorTacitGiftSelectingBinding) {
        Intrinsics.checkNotNullParameter(frAnchorTacitGiftSelectingBinding, "<set-?>");
        this.mBinding = frAnchorTacitGiftSelectingBinding;
    }

    public final void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public final void startCountdown(long millisInFuture, LRoomUserInfo userInfo) {
        // A null user leaves nick and avatar as they were; only the countdown restarts.
        if (userInfo != null) {
            this.mBinding.tvNick.setText(userInfo.nick);
            ImageLoader.getInstance().load(this.mBinding.ivAvatar, userInfo.avatar);
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        // The running timer is cancelled first, so the old and new timers do not both update the
        // text or both fire onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = new AnchorTacitCountDownTimer(millisInFuture, this);
        CountDownTimer countDownTimer2 = this.countDownTimer;
        countDownTimer2.start();
    }

    public static final class AnchorTacitCountDownTimer extends CountDownTimer {
        private final AnchorTacitSelectingView view;

        AnchorTacitCountDownTimer(long millisInFuture, AnchorTacitSelectingView view) {
            super(millisInFuture, 1000L);
            this.view = view;
        }

        @Override
        public void onFinish() {
            RemoveListener removeListener = this.view.getRemoveListener();
            if (removeListener != null) {
                // Only notifies the listener, passing null. With no listener set, nothing happens
                // at the end of the countdown.
                removeListener.onRemove(null);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms left shows "2s".
            long seconds = millisUntilFinished / 1000;
            this.view.remainingSeconds = seconds;
            this.view.getMBinding().tvCountdown.setText(seconds + "s");
        }
    }
}
