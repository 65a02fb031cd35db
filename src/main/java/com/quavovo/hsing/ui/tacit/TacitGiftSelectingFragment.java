/*
 * A ConstraintLayout panel for tacit gift selection that shows a countdown. It keeps five
 * placeholder gift entries, with a GiftSelectAdapter built over them in the constructor.
 * setTimeCount restarts a GiftCountDownTimer that ticks every second, shows the whole seconds left
 * with an "s" suffix, logs each tick, and calls the RemoveListener when time runs out.
 * currentPosition starts at 1 and is only stored and returned here. Detaching from the window
 * cancels the timer.
 */
package com.quavovo.hsing.ui.tacit;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.hou.ev.R;
import com.quavovo.hsing.model.TacitGiftInfo;

import dl.RemoveListener;

import app.databinding.FrTacitGiftSelectingBinding;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GiftSelectAdapter;

public final class TacitGiftSelectingFragment extends ConstraintLayout {
    public static final TacitGiftSelectingFragmentCompanion Companion = new TacitGiftSelectingFragmentCompanion(null);

    private GiftSelectAdapter adapter;
    private List<TacitGiftInfo> dataList;
    /**
     * Set by the constructor's inflate. getMBinding throws UninitializedPropertyAccessException if
     * it is read while still null.
     */
    public FrTacitGiftSelectingBinding mBinding;
    private CountDownTimer countDownTimer;
    private RemoveListener removeListener;
    private int currentPosition = 1;

    public TacitGiftSelectingFragment(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fr_tacit_gift_selecting, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026           true\n        )");
        setMBinding((FrTacitGiftSelectingBinding) inflate);
        initData();
    }

    // fills the list with five empty gift entries
    private final void initData() {
        // dataList is assigned just before the null checks below, so they always find a list, and
        // five empty TacitGiftInfo entries are added to it.
        this.dataList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            List<TacitGiftInfo> list = null;
            List<TacitGiftInfo> list2 = this.dataList;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mData");
            } else {
                list = list2;
            }
            list.add(new TacitGiftInfo());
        }
        List<TacitGiftInfo> list = null;
        List<TacitGiftInfo> list2 = this.dataList;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mData");
        } else {
            list = list2;
        }
        // The adapter is given the list holding the five entries.
        this.adapter = new GiftSelectAdapter(list);
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final FrTacitGiftSelectingBinding getMBinding() {
        FrTacitGiftSelectingBinding frTacitGiftSelectingBinding = this.mBinding;
        if (frTacitGiftSelectingBinding != null) {
            return frTacitGiftSelectingBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final RemoveListener getRemoveListener() {
        return this.removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer on detach, so ticks and onFinish stop once the panel leaves the
        // window. Cancelling an already cancelled timer again in setTimeCount does nothing.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    public final void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    public final void setMBinding(FrTacitGiftSelectingBinding frTacitGiftSelectingBinding) {
        Intrinsics.checkNotNullParameter(frTacitGiftSelectingBinding, "<set-?>");
        this.mBinding = frTacitGiftSelectingBinding;
    }

    public final void setRemoveListener(RemoveListener removeListener2) {
        this.removeListener = removeListener2;
    }

    /**
     * The argument is passed to the timer as its total duration in milliseconds, with ticks every
     * 1000 ms.
     */
    public final void setTimeCount(long countDownSenconds) {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        // Cancelling first keeps only one timer updating the text and calling onFinish.
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = new GiftCountDownTimer(countDownSenconds, this);
        CountDownTimer countDownTimer3 = this.countDownTimer;
        countDownTimer3.start();

    }

    public static final class GiftCountDownTimer extends CountDownTimer {
        private final TacitGiftSelectingFragment fragment;

        GiftCountDownTimer(long millisInFuture, TacitGiftSelectingFragment fragment) {
            super(millisInFuture, 1000);
            this.fragment = fragment;
        }

        @Override
        public void onFinish() {
            // Only notifies the listener, passing null. With no listener set, the panel stays as
            // it is.
            RemoveListener removeListener = this.fragment.getRemoveListener();
            if (removeListener != null) {
                removeListener.onRemove(null);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division, so 14600 ms left shows "14s". The text is reached through
            // getMBinding, which throws if the binding was never set.
            long seconds = millisUntilFinished / 1000;
            Log.d("TacitGiftSelectingFragm", "onTick: " + seconds);
            this.fragment.getMBinding().tvCountdown.setText(seconds + "s");
        }
    }

    public static final class TacitGiftSelectingFragmentCompanion {
        public TacitGiftSelectingFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private TacitGiftSelectingFragmentCompanion() {
        }
    }

    public static final int SIZE_LIMIT = 8;

}
