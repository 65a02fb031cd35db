/*
 * Shows the current tacit crown holder: nick, avatar and a countdown driven by a coroutine job
 * from CountDownHelper. bindCrown fills the views, cancels any earlier job, and starts the
 * countdown in the lifecycle scope of the owner found from this view. It passes three callbacks:
 * one writes formatted seconds to the text view, one does nothing, and one notifies the
 * RemoveListener at the end. A tap opens a web dialog with crown details for this room and holder.
 */
package com.quavovo.hsing.ui.tacit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import image.ImageLoader;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.DialogWebActivity;
import com.quavovo.hsing.model.TacitCrownInfo;

import dl.RemoveListener;

import web.BundleBuilder;

import common.CountDownHelper;

import app.databinding.FrTacitCrownBinding;

import app.coroutines.ViewUtils;

import kotlinx.coroutines.Job;

import live.entry.LiveRoomEntry;

import kotlin.Unit;

import app.util.ApiConfig;
import app.util.DateUtils;
import app.util.NavUIHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TacitCrownView extends ConstraintLayout {
    public static final TacitCrownViewCompanion Companion = new TacitCrownViewCompanion(null);
    public static final int SIZE_LIMIT = 8;

    private FrTacitCrownBinding mBinding;
    /**
     * Job from the last bindCrown call. It is kept so a rebind can cancel the old countdown before
     * starting a new one.
     */
    private Job countdownJob;
    private RemoveListener removeListener;


    public TacitCrownView(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fr_tacit_crown, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026           true\n        )");
        mBinding = (FrTacitCrownBinding) inflate;

        setupViews();
    }

    private final void setupViews() {
    }

    @SensorsDataInstrumented
    private static final void onCrownClick(TacitCrownInfo crownInfo, View view) {
        Intrinsics.checkNotNullParameter(crownInfo, "$crownInfo");
        LiveRoomEntry.Companion companion = LiveRoomEntry.Companion;
        // 1 when the current user's uid equals the room's live uid, else 0. The value is sent as
        // the anchor flag.
        int isSelf = companion.getInstance().getLiveUid() == hh.ViewUtils.getCurrentUid() ? 1 : 0;
        // The bundle carries the room uid, the crown holder's uid as the target, and the anchor
        // flag.
        Bundle bundle = new BundleBuilder()
                .setRoomUid(companion.getInstance().getLiveUid())
                .setTargetUid(crownInfo.getUid())
                .setIsAnchor(isSelf)
                .build();
        NavUIHelper.Companion companion2 = NavUIHelper.Companion;
        String WEB_TACIT_CROWN_DETAIL = ApiConfig.WEB_TACIT_CROWN_DETAIL;
        Intrinsics.checkNotNullExpressionValue(WEB_TACIT_CROWN_DETAIL, "WEB_TACIT_CROWN_DETAIL");
        companion2.openWebDialog(WEB_TACIT_CROWN_DETAIL, bundle, true, 0.0f, DialogWebActivity.class, null, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final FrTacitCrownBinding getMBinding() {
        return this.mBinding;
    }

    public final RemoveListener getRemoveListener() {
        return this.removeListener;
    }

    public final void bindCrown(TacitCrownInfo crownInfo) {
        Intrinsics.checkNotNullParameter(crownInfo, "crownInfo");
        this.mBinding.tvNick.setText(crownInfo.getNickName());
        ImageLoader.getInstance().load(this.mBinding.ivAvatar, crownInfo.getAvatar());
        // The previous countdown is cancelled first, so rebinding to a new holder does not leave
        // two jobs writing the same text and both calling the remove listener.
        Job job = this.countdownJob;
        if (job != null) {
            job.cancel(null);
        }
        // The countdown value is narrowed to int seconds. The job lives in the lifecycle scope of
        // the owner found from this view, so it ends when that scope is cancelled. The view
        // therefore needs a reachable lifecycle owner at bind time.
        this.countdownJob = CountDownHelper.Companion.startCountDown((int) crownInfo.getCountdown(), LifecycleOwnerKt.getLifecycleScope(ViewUtils.findLifecycleOwner(this)), new CrownCountdownTextCallback(), CrownNoOpAction.INSTANCE, new CrownFinishCallback());
        // The listener captures this crownInfo, so each rebind replaces it with the new holder's
        // details.
        setOnClickListener(view -> TacitCrownView.onCrownClick(crownInfo, view));
    }

    public final void setMBinding(FrTacitCrownBinding frTacitCrownBinding) {
        Intrinsics.checkNotNullParameter(frTacitCrownBinding, "<set-?>");
        this.mBinding = frTacitCrownBinding;
    }

    public final void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Does nothing and returns Unit. bindCrown passes its single instance as the helper's middle
     * callback.
     */
    public static final class CrownNoOpAction extends Lambda implements Function0 {
        public static final CrownNoOpAction INSTANCE = new CrownNoOpAction();

        CrownNoOpAction() {
            super(0);
        }

        public final void doNothing() {
        }

        @Override
        public Object invoke() {
            doNothing();
            return Unit.INSTANCE;
        }
    }

    /**
     * Tick callback. It receives the seconds as a boxed Number and shows them through
     * DateUtils.formatDuration. It is an inner class so it can reach this view's binding.
     */
    private class CrownCountdownTextCallback extends Lambda implements Function1 {
        CrownCountdownTextCallback() {
            super(1);
        }

        private void showCountdownText(int seconds) {
            String countdownText = DateUtils.formatDuration(seconds);
            TacitCrownView.this.getMBinding().tvCountdown.setText(countdownText);
        }

        @Override
        public Object invoke(Object o) {
            showCountdownText(((Number) o).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Finish callback. If a RemoveListener is set, it calls onRemove(null) on it.
     */
    private class CrownFinishCallback extends Lambda implements Function0 {
        CrownFinishCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            onCountdownFinished();
            return Unit.INSTANCE;
        }

        public void onCountdownFinished() {
            RemoveListener removeListener = TacitCrownView.this.getRemoveListener();
            if (removeListener != null) {
                removeListener.onRemove(null);
            }
        }
    }

    public static final class TacitCrownViewCompanion {
        public TacitCrownViewCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private TacitCrownViewCompanion() {
        }
    }
}
